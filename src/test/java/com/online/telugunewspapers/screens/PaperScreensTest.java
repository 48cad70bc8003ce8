package com.online.telugunewspapers.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.models.Paper.NewsModel;
import com.online.telugunewspapers.models.Paper.NewsModelCollection;
import com.online.telugunewspapers.ui.activity.PaperActivity;
import com.online.telugunewspapers.ui.activity.PaperGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adapters.CollectionAdapter;
import com.androidnetworking.AndroidNetworking;
import okhttp3.OkHttpClient;
import adapters.PaperAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The publication screens read a plain-text feed pinned to an outside host, which can't be served
 * here: a local proxy takes the request (and refuses the tunnel), so the tests go up to the request
 * and its error path; the adapters are fed their rows as the screens' parsers build them.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperScreensTest {

    MockWebServer proxy = new MockWebServer();
    ProxySelector saved = ProxySelector.getDefault();

    @Before
    public void routeThroughLocalProxy() throws IOException {
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(403);
            }
        });
        proxy.start();
        final Proxy local = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxy.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(local);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void restore() throws IOException {
        ProxySelector.setDefault(saved);
        // The screens hand their pinned client to the networking library for good: give it back a plain one.
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), new OkHttpClient());
        proxy.shutdown();
    }

    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void collectionsAskThePublicationsFeedAndAFailureHidesTheShimmer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class)
                .putExtra("type", "1").putExtra("base_link", "eenadu");
        PaperActivity activity = Robolectric.buildActivity(PaperActivity.class, intent).setup().get();
        View shimmer = activity.findViewById(R.id.shimmer_view_container);
        RecyclerView list = activity.findViewById(R.id.horizontal_recyclerView);
        assertTrue(list.getAdapter() instanceof CollectionAdapter);

        RecordedRequest request = proxy.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("CONNECT default.apimobi.readwhere.com:443 HTTP/1.1", request.getRequestLine());
        Loopers.idleUntil(() -> shimmer.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void volumesShowInTwoColumnsAndAFailureKeepsTheShimmer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class)
                .putExtra("type", "2").putExtra("base_link", "1234");
        PaperActivity activity = Robolectric.buildActivity(PaperActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.horizontal_recyclerView);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        proxy.takeRequest(10, TimeUnit.SECONDS);
        Thread.sleep(300);
        Loopers.idleUntil(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
    }

    /** A collection row opens the grid; the grid shows its titles and asks the same feed. */
    @Test
    public void aCollectionOpensTheGridWithItsExtras() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class)
                .putExtra("type", "1").putExtra("base_link", "eenadu");
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, start).setup().get();
        List<List<NewsModel>> groups = new ArrayList<>();
        groups.add(new ArrayList<>());
        groups.add(Collections.singletonList(new NewsModel("v9", "t9", "", "Weekly", "1")));
        List<NewsModelCollection> collections = new ArrayList<>();
        collections.add(new NewsModelCollection("Dailies", "Dailies", "c1"));
        collections.add(new NewsModelCollection("Magazines", "Magazines", "c2"));
        RecyclerView list = paper.findViewById(R.id.horizontal_recyclerView);
        list.setAdapter(new CollectionAdapter(paper, groups, collections, new ArrayList<>()));
        list.setVisibility(View.VISIBLE);
        laidOut(paper, R.id.horizontal_recyclerView);
        CollectionAdapter.Holder row = (CollectionAdapter.Holder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Magazines", row.title.getText().toString());
        assertEquals("1", row.count.getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(paper).getNextStartedActivity();
        assertEquals(PaperGridActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("Paper_Position", -1));

        proxy.takeRequest(10, TimeUnit.SECONDS);
        PaperGridActivity grid = Robolectric.buildActivity(PaperGridActivity.class, next).setup().get();
        assertEquals("Magazines", ((TextView) grid.findViewById(R.id.title_top)).getText().toString());
        assertEquals("Magazines", ((TextView) grid.findViewById(R.id.title)).getText().toString());
        RecordedRequest request = proxy.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("CONNECT default.apimobi.readwhere.com:443 HTTP/1.1", request.getRequestLine());
        View shimmer = grid.findViewById(R.id.shimmer_view_container);
        Loopers.idleUntil(() -> shimmer.getVisibility() == View.GONE);
    }

    /** A volume card opens the PDF reader on the download link plus the volume's id. */
    @Test
    public void aVolumeOpensThePdfReader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperGridActivity.class);
        PaperGridActivity grid = Robolectric.buildActivity(PaperGridActivity.class, intent).setup().get();
        RecyclerView list = grid.findViewById(R.id.vertical_recyclerview);
        // The feed's fields in the order the screens pass them: volume_id, title_id, thumbpath, name, type.
        List<NewsModel> models = Collections.singletonList(new NewsModel("5001", "77", "", "Eenadu 01-01", "1"));
        list.setAdapter(new PaperAdapter(grid, models, Collections.singletonList("https://pdf.example/newspaper/")));
        laidOut(grid, R.id.vertical_recyclerview);
        PaperAdapter.Holder card = (PaperAdapter.Holder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Eenadu 01-01", card.title.getText().toString());

        card.itemView.performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://pdf.example/newspaper/5001", next.getStringExtra("web_download"));
        assertEquals("Eenadu 01-01", next.getStringExtra("title"));
    }
}
