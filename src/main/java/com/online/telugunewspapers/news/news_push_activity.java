/*
 * Shows a vertical list of news headlines fetched as JSON over HTTPS, with a spinner and
 * pull-to-refresh. onCreate binds the views, attaches an adapter over the shared items list and
 * starts loadFeed. A refresh gesture empties that list and calls loadFeed again through the static
 * helpers. loadFeed sends a request over a certificate-pinned OkHttp client and, on success,
 * appends one NewsItem per JSON entry before stopping both spinners and attaching a fresh adapter.
 * The static accessors give the anonymous listener classes access to the activity's fields.
 */
package com.online.telugunewspapers.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.google.android.gms.ads.AdView;
import com.online.telugunewspapers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;
import app.news.adapter2.NewsAdapter;
import app.news.adapter2.NewsItem;

import androidx.appcompat.app.AppCompatActivity;

public class news_push_activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public NewsAdapter adapter;
    public String feedUrl;

    /**
     * The one list that the adapter, the refresh handler and the response callback all share;
     * being final, clearing or appending to it changes what every adapter built over it shows.
     */
    public final List<NewsItem> items = new ArrayList<>();
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;

    public news_push_activity() {
        new ArrayList<>();
        new Bundle();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.duck_news);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
        AdView mAdView = this.findViewById(R.id.adview_pdfbanner);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
        this.swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swiperefresh);
        // Stays visible until either network callback hides it.
        this.progressBar.setVisibility(View.VISIBLE);
        // Built over the live items list, so a later clear plus notifyDataSetChanged empties the
        // screen without a new adapter.
        this.adapter = new NewsAdapter(this, this.items);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
       
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           
            @Override
            public void onRefresh() {
                // Needed because onResponse appends rather than replaces; without the clear each
                // refresh would add a second copy of every headline.
                getItems(news_push_activity.this).clear();
                // Tells the RecyclerView the rows are gone now, so the old list disappears while
                // the new request runs.
                getAdapter(news_push_activity.this).notifyDataSetChanged();
                news_push_activity.loadFeedFromActivity(news_push_activity.this, news_push_activity.getFeedUrl(news_push_activity.this));
            }
        });
       
        this.loadFeed(this.feedUrl);
    }

    // Fetches the fixed feed address with pinned certificates; the url argument is not used.
    public final void loadFeed(final String url) {
        // Turned on for both the first load and a refresh; each callback turns it off again.
        this.swipeRefreshLayout.setRefreshing(true);
        // A TLS connection to a listed host pattern succeeds only if its certificate chain holds a
        // public key whose SHA-256 hash equals one of that pattern's pins; the second pattern
        // lists three alternatives, and a match on any one is enough.
        final CertificatePinner certificatePinner = new CertificatePinner.Builder().add("jionewsapi.media.jio.com", "sha256/awSC13z3dsz975IcvIs0OhZtGTItP/qWpY1YsljdoNA=")
                .add("jio.com", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("jio.com", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .add("jio.com", "sha256/i+eldEj2B8FeV67qwoWY8trRo4Cw9i8KNRglNJ5oQwg=")
                .build();
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Each phase (connect, read, write) may wait up to 120 seconds before the request fails
        // into onError.
        builder.connectTimeout(120L, TimeUnit.SECONDS);
        builder.readTimeout(120L, TimeUnit.SECONDS);
        builder.writeTimeout(120L, TimeUnit.SECONDS);
        builder.certificatePinner(certificatePinner);
        final OkHttpClient client = builder.build();
        AndroidNetworking.initialize(this, client);
        final ANRequest.GetRequestBuilder request = AndroidNetworking.get("https://jionewsapi.media.jio.com/xpressnews/apis/v1.1/feeds?langIds=5&catId=173&epoch=0&limit=300");
        request.setPriority(Priority.MEDIUM);
        request.setOkHttpClient(client);
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(final JSONObject response) {
                try {
                    // A missing key throws JSONException, caught below, so no items are added and
                    // the code after the catch still runs.
                    final JSONObject result = response.getJSONObject("result");
                    final JSONArray itemArray = result.getJSONArray("items");
                    // starts at index 1, so the first entry is not listed
                    for (int i = 1; i < itemArray.length(); ++i) {
                        final JSONObject item = itemArray.getJSONObject(i);
                        // All four fields are required; if getString throws on one entry, that
                        // entry and every later one are skipped, while earlier ones stay in the
                        // list.
                        final NewsItem newsItem = new NewsItem(item.getString("headline"), item.getString("originalImageUrl"), item.getString("publicationName"), item.getString("tinyLink"));
                        final StringBuilder logLine = new StringBuilder()
                                .append("onResponse: ")
                                .append(item.getString("headline"));
                        news_push_activity.getItems(news_push_activity.this).add(newsItem);
                    }
                }
                catch (JSONException exception) {
                    exception.printStackTrace();
                }
                // Runs after both success and a parse failure, so the spinners always stop once a
                // response arrives.
                news_push_activity.getSwipeRefreshLayout(news_push_activity.this).setRefreshing(false);
                news_push_activity.getProgressBar(news_push_activity.this).setVisibility(View.GONE);
                // The new adapter wraps the same items list and replaces the old one; attaching it
                // makes the RecyclerView redraw every row.
                news_push_activity.setAdapter(news_push_activity.this, new NewsAdapter(news_push_activity.this, news_push_activity.getItems(news_push_activity.this)));
                news_push_activity.getRecyclerView(news_push_activity.this).setAdapter(news_push_activity.getAdapter(news_push_activity.this));
            }

            @Override
            public void onError(final ANError anError) {
                // On a network, timeout or pin failure only the spinners stop; items keeps what it
                // held, which is empty after a refresh.
                news_push_activity.getSwipeRefreshLayout(news_push_activity.this).setRefreshing(false);
                news_push_activity.getProgressBar(news_push_activity.this).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static RecyclerView getRecyclerView(final news_push_activity duck_news) {
        return duck_news.recyclerView;
    }

    /**
     * Returns the adapter it stores, so a caller can assign and use it in one expression.
     */
    public static NewsAdapter setAdapter(final news_push_activity duck_news, final NewsAdapter adapter) {
        return duck_news.adapter = adapter;
    }

    public static NewsAdapter getAdapter(final news_push_activity duck_news) {
        return duck_news.adapter;
    }

    public static ProgressBar getProgressBar(final news_push_activity duck_news) {
        return duck_news.progressBar;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(final news_push_activity duck_news) {
        return duck_news.swipeRefreshLayout;
    }

    public static void loadFeedFromActivity(final news_push_activity duck_news, final String url) {
        duck_news.loadFeed(url);
    }

    public static String getFeedUrl(final news_push_activity duck_news) {
        return duck_news.feedUrl;
    }

    /**
     * Returns the live list with a raw type, not a copy; add and clear through it change what the
     * adapter displays.
     */
    public static List getItems(final news_push_activity duck_news) {
        return duck_news.items;
    }
}
