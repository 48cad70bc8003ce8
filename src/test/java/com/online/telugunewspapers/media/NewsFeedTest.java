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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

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
 * so it can't be served here: they are tested up to the request and the refresh; the list, the tap
 * and the push button get items handed to the adapter as the screens' answer handler does.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    private static final String FEED_HOST = "jionewsapi.media.jio.com";

    private static MediaCategoryFragment startTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MediaCategoryFragment fragment = new MediaCategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The request is under way on the pinned client; a pull clears the list and asks again. */
    private static void assertFeedRequestedAndRefreshClears(SwipeRefreshLayout swipe, View progress, java.util.List<NewsItem> items) {
        assertTrue(swipe.isRefreshing());
        assertEquals(View.VISIBLE, progress.getVisibility());
        OkHttpClient client = AndroidNetworking.getClient();
        assertEquals(120_000, client.connectTimeoutMillis());
        assertTrue(client.certificatePinner().getPins().stream().anyMatch(p -> p.matchesHostname(FEED_HOST)));

        items.add(new NewsItem("old", "", "", ""));
        swipe.setRefreshing(false);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(items.isEmpty());
        assertTrue(swipe.isRefreshing());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void newsTabRequestsFeedAndRefreshes() {
        MediaCategoryFragment fragment = startTab();
        assertFeedRequestedAndRefreshClears(fragment.swipeRefreshLayout, fragment.progressBar, fragment.items);
    }

    @Test
    public void pushScreenRequestsFeedAndRefreshes() {
        news_push_activity activity = Robolectric.buildActivity(news_push_activity.class).setup().get();
        assertFeedRequestedAndRefreshClears(activity.swipeRefreshLayout, activity.progressBar, activity.items);
    }

    @Test
    public void newsListShowsItemsAndTapOpensLinkInCustomTab() {
        Robolectric.setupContentProvider(PicassoProvider.class); // as Android does from Picasso's manifest
        MediaCategoryFragment fragment = startTab();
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
        assertTrue(started.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    /** The push test swaps the networking client for one that answers locally: later tests get a plain one. */
    @After
    public void plainClient() {
        AndroidNetworking.initialize(null, new OkHttpClient());
    }

    @Test
    public void pushButtonPostsItemToPushService() throws Exception {
        news_push_activity activity = Robolectric.buildActivity(news_push_activity.class).setup().get();
        AtomicReference<Request> sent = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        AndroidNetworking.initialize(activity, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer buffer = new Buffer();
            chain.request().body().writeTo(buffer);
            body.set(buffer.readUtf8());
            sent.set(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create("{}", null)).build();
        }).build());
        activity.items.add(new NewsItem("Top story", "http://127.0.0.1:9/a.jpg", "Paper A", "https://t.ly/a"));
        activity.recyclerView.setAdapter(new NewsAdapter(activity, activity.items));

        row(activity.recyclerView, 0).findViewById(R.id.push).performClick();
        Loopers.idleUntil(() -> sent.get() != null);

        assertEquals("https://fcm.googleapis.com/fcm/send", sent.get().url().toString());
        assertEquals("key=", sent.get().header("Authorization"));
        JSONObject json = new JSONObject(body.get());
        assertEquals("Paper A", json.getJSONObject("notification").getString("title"));
        assertEquals("Top story", json.getJSONObject("notification").getString("body"));
        assertEquals("http://127.0.0.1:9/a.jpg", json.getJSONObject("data").getString("imageurl"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
