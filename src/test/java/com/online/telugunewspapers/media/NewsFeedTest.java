/*
 * Tests MediaCategoryFragment, the News tab, and news_push_activity. Before each test, the JVM's
 * default ProxySelector sends every URI to a local ServerSocket that accepts connections and never
 * answers, so the first feed request stays in flight until the socket is closed. One helper checks
 * the in-flight state, the pull-to-refresh and the failure path for both screens. The list, tap
 * and push tests fill the items and set the adapter by hand. After each test, the selector is
 * restored and AndroidNetworking gets a plain client again.
 */
package com.online.telugunewspapers.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.news.news_push_activity;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.news.adapter2.MediaCategoryFragment;
import app.news.adapter2.NewsAdapter;
import app.news.adapter2.NewsAdapter2;
import app.news.adapter2.NewsItem;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The News tab and the push screen. Their feed is a fixed outside address with pinned certificates,
 * so it can't be served here: they are tested up to the request, the refresh and a failed request;
 * the list, the tap and the push button get items handed to the adapter as the screens' answer
 * handler does.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    /**
     * Used only to check that the networking client carries a certificate pin for this host.
     */
    private static final String FEED_HOST = "jionewsapi.media.jio.com";
    /**
     * Captured when the test instance is built, which happens before unansweredFeed replaces it,
     * so plainClient can put the original back.
     */
    private final ProxySelector saved = ProxySelector.getDefault();
    /**
     * Opened fresh before each test; closing it is what makes the pending feed request fail.
     */
    private ServerSocket proxy;

    /**
     * No main-looper idle follows the commit, so the caller sees the state right after creation,
     * while the first request is still hanging.
     */
    private static MediaCategoryFragment startTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MediaCategoryFragment fragment = new MediaCategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The request is under way on the pinned client; a pull clears the shown list and asks again,
     * and the list scrolls on; a failed request stops both spinners.
     */
    private void assertFeedRequestedAndRefreshClears(SwipeRefreshLayout swipe, View progress, List<NewsItem> items, RecyclerView list) throws IOException {
        // Both spinners are on, because the first request is stuck on the silent proxy.
        assertTrue(swipe.isRefreshing());
        assertEquals(View.VISIBLE, progress.getVisibility());
        OkHttpClient client = AndroidNetworking.getClient();
        // A connect timeout of 120,000 ms, which is two minutes.
        assertEquals(120_000, client.connectTimeoutMillis());
        assertTrue(client.certificatePinner().getPins().stream().anyMatch(p -> p.matchesHostname(FEED_HOST)));

        // Thirty placeholder rows give the refresh something to clear, and enough height to
        // scroll.
        for (int i = 0; i < 30; i++) {
            items.add(new NewsItem("old", "http://127.0.0.1:9/old.jpg", "", ""));
        }
        list.getAdapter().notifyDataSetChanged();
        row(list, 0);
        // Turned off first, so that the assertion after onRefresh proves the listener itself
        // turned the spinner back on.
        swipe.setRefreshing(false);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(items.isEmpty());
        assertTrue(swipe.isRefreshing());
        // Scrolls the now empty list by 8000 px; the test passes only if nothing throws.
        list.scrollBy(0, 8000);

        // Closing the socket fails the pending requests; the wait ends once the failure handling
        // has stopped the swipe spinner.
        proxy.close();
        Loopers.idleUntil(() -> !swipe.isRefreshing());
        assertEquals(View.GONE, progress.getVisibility());
    }

    /**
     * 4000 px of height so the rows the tests look up are laid out and have holders.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The JVM's proxy is a local port that takes connections and never answers; closing it fails the feed's requests. */
    @Before
    public void unansweredFeed() throws IOException {
        // Port 0 lets the system pick any free port.
        proxy = new ServerSocket(0);
        final Proxy local = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxy.getLocalPort()));
        // The replacement covers the whole JVM, so every request that consults the default
        // selector goes through the silent local port.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(local);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @Test
    public void newsTabRequestsFeedAndRefreshes() throws IOException {
        // Registered before the tab starts, so the tab's Picasso image loads find their context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MediaCategoryFragment fragment = startTab();
        assertFeedRequestedAndRefreshClears(fragment.swipeRefreshLayout, fragment.progressBar, fragment.items, fragment.recyclerView);
    }

    @Test
    public void pushScreenRequestsFeedAndRefreshes() throws IOException {
        news_push_activity activity = Robolectric.buildActivity(news_push_activity.class).setup().get();
        assertFeedRequestedAndRefreshClears(activity.swipeRefreshLayout, activity.progressBar, activity.items, activity.recyclerView);
    }

    @Test
    public void newsListShowsItemsAndTapOpensLinkInCustomTab() {
        Robolectric.setupContentProvider(PicassoProvider.class); // as Android does from Picasso's manifest
        MediaCategoryFragment fragment = startTab();
        // Items go straight into the fragment's list with a new adapter, just as the feed's answer
        // handler would fill them.
        fragment.items.add(new NewsItem("Top story", "http://127.0.0.1:9/a.jpg", "Paper A", "https://t.ly/a"));
        fragment.items.add(new NewsItem("Second story", "http://127.0.0.1:9/b.jpg", "Paper B", "https://t.ly/b"));
        fragment.recyclerView.setAdapter(new NewsAdapter2(fragment.getContext(), fragment.items));

        View second = row(fragment.recyclerView, 1);
        assertEquals("Second story", ((TextView) second.findViewById(R.id.news_title)).getText().toString());
        assertEquals("Paper B", ((TextView) second.findViewById(R.id.news_owner)).getText().toString());
        row(fragment.recyclerView, 0).findViewById(R.id.card_item).performClick();

        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://t.ly/a"), started.getData());
        // The custom-tabs session extra marks the launch as a Custom Tab, not a plain view Intent.
        assertTrue(started.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    /** The push test swaps the networking client for one that answers locally: later tests get a plain one. */
    @After
    public void plainClient() throws IOException {
        // Closing an already closed ServerSocket does nothing, so this is harmless after the
        // helper has closed it.
        proxy.close();
        ProxySelector.setDefault(saved);
        // The push test installs an interceptor client; without this, later tests in the same JVM
        // would keep using it.
        AndroidNetworking.initialize(null, new OkHttpClient());
    }

    @Test
    public void pushButtonPostsItemToPushService() throws Exception {
        news_push_activity activity = Robolectric.buildActivity(news_push_activity.class).setup().get();
        AtomicReference<Request> sent = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        // The interceptor records the request and its body and answers 200 with "{}", so nothing
        // reaches the network or the proxy.
        AndroidNetworking.initialize(activity, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer buffer = new Buffer();
            // The body can only be read by writing it out, so it is copied into an okio Buffer and
            // decoded as UTF-8.
            chain.request().body().writeTo(buffer);
            body.set(buffer.readUtf8());
            sent.set(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create("{}", null)).build();
        }).build());
        activity.items.add(new NewsItem("Top story", "http://127.0.0.1:9/a.jpg", "Paper A", "https://t.ly/a"));
        activity.items.add(new NewsItem("Second story", "http://127.0.0.1:9/b.jpg", "Paper B", "https://t.ly/b"));
        // NewsAdapter, not NewsAdapter2, is the adapter whose rows carry the push button.
        activity.recyclerView.setAdapter(new NewsAdapter(activity, activity.items));

        row(activity.recyclerView, 0).findViewById(R.id.push).performClick();
        // The post goes out off the main thread; the wait ends once the interceptor has stored the
        // request.
        Loopers.idleUntil(() -> sent.get() != null);

        // Pushes are posted to the Firebase Cloud Messaging send endpoint.
        assertEquals("https://fcm.googleapis.com/fcm/send", sent.get().url().toString());
        assertEquals("key=", sent.get().header("Authorization"));
        JSONObject json = new JSONObject(body.get());
        assertEquals("Top story", json.getJSONObject("notification").getString("title"));
        assertEquals("Paper A", json.getJSONObject("notification").getString("body"));
        // In the first push, the title and owner go under "notification" and the image URL under
        // "data".
        assertEquals("http://127.0.0.1:9/a.jpg", json.getJSONObject("data").getString("imageurl"));

        // Cleared so that the next wait ends only when the second push is sent.
        sent.set(null);
        row(activity.recyclerView, 1).findViewById(R.id.push).performClick();
        Loopers.idleUntil(() -> sent.get() != null);
        json = new JSONObject(body.get());
        // The second push is checked through the "data" object's title and body.
        assertEquals("Second story", json.getJSONObject("data").getString("title"));
        assertEquals("Paper B", json.getJSONObject("data").getString("body"));
        // Drains main-looper work posted by the response handling before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
