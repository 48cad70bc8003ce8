/*
 * Tests PaperActivity and PaperGridActivity, whose feeds go to one fixed HTTPS host, by routing
 * all JVM traffic through a MockWebServer that acts as an HTTP proxy. The server answers each
 * CONNECT and switches that socket to TLS, using a certificate for the host from a keystore that
 * is also set as the JVM trust store. Requests are then served from the feeds map by path, or with
 * a 500 when the path has no entry. restore() puts back the proxy selector, clears the trust
 * properties and gives the networking library a plain client. The tests follow collections and
 * volumes to the reader's link and check what a failed feed leaves on screen.
 */
package com.online.telugunewspapers.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.ui.activity.PDFViewerActivity;
import com.online.telugunewspapers.ui.activity.PaperActivity;
import com.online.telugunewspapers.ui.activity.PaperGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import adapters.CollectionAdapter;
import adapters.PaperAdapter;
import com.androidnetworking.AndroidNetworking;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The publication screens' feeds are served here: the JVM's proxy is a local server that tunnels
 * to itself, with a certificate for the feeds' host that keytool makes and the JVM trusts.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperScreensTest {
    private static final String HOST = "default.apimobi.readwhere.com";
    private static final String LINK = "https://www.readwhere.com/read/download/fullpdflink/newspaper/";
    /**
     * The keystore is shared by every test in the JVM and created lazily under the class lock.
     */
    private static File store;

    private final MockWebServer server = new MockWebServer();
    /**
     * Maps a request path to its response body. Each test fills it before starting an activity,
     * and the dispatcher reads it.
     */
    private final Map<String, String> feeds = new HashMap<>();
    /**
     * Captured when the instance is created, so restore() can put the JVM's selector back.
     */
    private final ProxySelector saved = ProxySelector.getDefault();

    private static synchronized File store() throws Exception {
        if (store == null) {
            // createTempFile reserves a unique name; the file is deleted so that keytool creates
            // the keystore itself at that path.
            File file = File.createTempFile("feeds", ".p12");
            file.delete();
            // keytool generates an RSA key pair and a self-signed certificate whose common name
            // and subject alternative name are the feeds' host, valid for two days. Its output is
            // discarded, so only the exit code shows whether it worked.
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "feeds", "-keyalg", "RSA", "-dname", "CN=" + HOST,
                    "-ext", "SAN=dns:" + HOST, "-validity", "2", "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", "secret").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // A non-zero exit fails the test before store is set, so the next test tries to create
            // the keystore again.
            assertEquals(0, keytool.waitFor());
            store = file;
        }
        return store;
    }

    @Before
    public void serveTheFeeds() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store())) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given, because the server just presents its certificate; the trust
        // managers and the random source are left as null.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // The client side trusts the same certificate through the JVM trust store properties;
        // restore() clears them afterwards.
        System.setProperty("javax.net.ssl.trustStore", store().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");

        // Passing true makes the server expect a plain CONNECT first and switch to TLS after
        // answering it, as a tunnelling proxy does.
        server.useHttps(tls.getSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) {
                    return peek();
                }
                String feed = feeds.get(request.getPath());
                // Any path without an entry gets a 500. aFailedFeedLeavesTheScreenEmpty relies on
                // this by registering no feeds.
                return feed == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(feed);
            }

            // The server asks this before reading a tunnel's request: the CONNECT is answered, then TLS begins.
            @Override
            public MockResponse peek() {
                // UPGRADE_TO_SSL_AT_END starts TLS on the same socket once this response has been
                // sent.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start();
        // Every URI is sent to this one proxy, so the app's requests reach the mock server
        // whatever host they name.
        final Proxy local = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort()));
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
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        // The screens hand their pinned client to the networking library for good: give it back a plain one.
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), new OkHttpClient());
        server.shutdown();
    }

    private static String title(String volumeId, String name) {
        // Builds one title as JSON. The volume_id becomes the suffix of the reader link:
        // title("5002", ...) leads to LINK + "5002".
        return "{\"volume_id\":\"" + volumeId + "\",\"title_id\":\"77\",\"thumbpath\":\"\",\"name\":\"" + name + "\",\"type\":\"1\"}";
    }

    /** Waits for the screen's list to show its rows, lays it out and returns the holder at a position. */
    private static RecyclerView.ViewHolder row(Activity activity, int id, int rows, int position) {
        RecyclerView list = activity.findViewById(id);
        // Waits until the adapter reports the expected number of rows; the screen loads its feed
        // asynchronously.
        Loopers.idleUntil(() -> list.getAdapter().getItemCount() == rows);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Measuring and laying out at a fixed 1080 x 1920 makes the list bind its view holders, so
        // the lookup below can find the one at the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static Intent openedFrom(Activity activity, RecyclerView.ViewHolder row, Class<?> screen) {
        row.itemView.performClick();
        // After performClick, the shadow's next started activity is the one the click launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void volumesShowInTwoColumnsAndOpenTheReaderOnTheEditionsLink() {
        // With type "2" and base_link "1234", the screen requests the titlevolumes feed for that
        // id, so that path is the one registered.
        feeds.put("/v1/content/titlevolumes/title_id/1234",
                "{\"data\":[" + title("5001", "Eenadu 01-01") + "," + title("5002", "Eenadu 02-01") + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class)
                .putExtra("type", "2").putExtra("base_link", "1234");
        PaperActivity activity = Robolectric.buildActivity(PaperActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.horizontal_recyclerView);
        // The span count is checked before the rows load, because it comes from the layout manager
        // alone.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Position 1 is the second volume, so its link must end in 5002.
        PaperAdapter.Holder card = (PaperAdapter.Holder) row(activity, R.id.horizontal_recyclerView, 2, 1);
        assertEquals("Eenadu 02-01", card.title.getText().toString());
        Intent reader = openedFrom(activity, card, PDFViewerActivity.class);
        assertEquals(LINK + "5002", reader.getStringExtra("web_download"));
        assertEquals("Eenadu 02-01", reader.getStringExtra("title"));
    }

    /** A collection opens its grid, which asks the tapped publication's feed and lists its titles. */
    @Test
    public void aCollectionOpensItsGridAndATitleOpensTheReader() {
        // The feed has two collections: the first holds one title directly, and the second holds
        // titles in two sub-collections. The second row shows a count of "2", and the grid lists
        // both titles in order, with "Monthly" at position 1.
        feeds.put("/v1/collection/getmeta/pub_slug/eenadu", "{\"data\":["
                + "{\"collection\":\"Dailies\",\"collection_id\":\"c1\",\"titles\":[" + title("7001", "Main") + "]},"
                + "{\"collection\":\"Magazines\",\"collection_id\":\"c2\",\"sub_collection\":["
                + "{\"collection_id\":\"s1\",\"titles\":[" + title("8001", "Weekly") + "]},"
                + "{\"collection_id\":\"s2\",\"titles\":[" + title("8002", "Monthly") + "]}]}]}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class)
                .putExtra("type", "1").putExtra("base_link", "eenadu");
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, start).setup().get();
        CollectionAdapter.Holder collection = (CollectionAdapter.Holder) row(paper, R.id.horizontal_recyclerView, 2, 1);
        assertEquals("Magazines", collection.title.getText().toString());
        assertEquals("2", collection.count.getText().toString());
        Intent next = openedFrom(paper, collection, PaperGridActivity.class);

        // The grid is built from the intent that the collection row started, so the title and feed
        // it uses come from that tap.
        PaperGridActivity grid = Robolectric.buildActivity(PaperGridActivity.class, next).setup().get();
        assertEquals("Magazines", ((TextView) grid.findViewById(R.id.title_top)).getText().toString());
        PaperAdapter.Holder card = (PaperAdapter.Holder) row(grid, R.id.vertical_recyclerview, 2, 1);
        assertEquals("Monthly", card.title.getText().toString());
        assertEquals(LINK + "8002", openedFrom(grid, card, PDFViewerActivity.class).getStringExtra("web_download"));
    }

    /** A failed feed hides the collections' shimmer and leaves the list hidden; the volumes' shimmer stays. */
    @Test
    public void aFailedFeedLeavesTheScreenEmpty() throws Exception {
        // No feeds are registered, so both screens' requests get a 500.
        Intent collections = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class)
                .putExtra("type", "1").putExtra("base_link", "eenadu");
        PaperActivity activity = Robolectric.buildActivity(PaperActivity.class, collections).setup().get();
        View shimmer = activity.findViewById(R.id.shimmer_view_container);
        // On failure the collections screen hides its shimmer, and the list stays hidden.
        Loopers.idleUntil(() -> shimmer.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.horizontal_recyclerView).getVisibility());

        Intent volumes = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class)
                .putExtra("type", "2").putExtra("base_link", "1234");
        activity = Robolectric.buildActivity(PaperActivity.class, volumes).setup().get();
        RecordedRequest request;
        // Other requests may arrive first, so requests are taken until the volumes request
        // appears.
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (!"/v1/content/titlevolumes/title_id/1234".equals(request.getPath()));
        // The sleep lets the failed response come back before the main looper is idled once. The
        // volumes screen's shimmer must still be visible afterwards.
        Thread.sleep(300);
        Loopers.idleUntil(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
    }
}
