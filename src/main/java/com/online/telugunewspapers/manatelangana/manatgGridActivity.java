/*
 * Shows a two-column grid of news entries for one section, chosen by values the launching Intent
 * carries. onCreate reads a position index and a title suffix from the Intent, shows the title and
 * a loading placeholder, attaches an adapter over the shared items and titles lists, then starts
 * loadData and requests an interstitial ad. loadData fetches a JSON object through an OkHttp
 * client with certificate pinning. Its callback takes only the top-level array entry whose index
 * equals position and reads NewsItem objects from one of two nested layouts. Every result path
 * ends by hiding the placeholder.
 */
package com.online.telugunewspapers.manatelangana;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.online.telugunewspapers.R;

import app.core.util.AdManager;
import app.news.feed.adapter3.NewsListAdapter;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;

import androidx.appcompat.app.AppCompatActivity;

import secure.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class manatgGridActivity extends AppCompatActivity {
    /**
     * Index of the top-level JSON array entry to display. It is 0 when the Intent lacks the extra,
     * because getIntExtra falls back to its default.
     */
    public int position;
    public String title;
    public ImageView progressBar;
    public RecyclerView recyclerView;
    public NewsListAdapter adapter;
    public TextView titleView;
    /**
     * Kept in step with titles: each parsed item appends exactly one entry to both lists. The
     * adapters are built over these same lists.
     */
    public List<NewsItem> items = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    static {
        StringDecoder.decode(6369992339259356884L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = StringDecoder.decode(6369993997116733140L)
                + getIntent().getStringExtra(StringDecoder.decode(6369993992821765844L));
        // If the extra is missing, getStringExtra returns null and Java string concatenation
        // appends the text "null" after the decoded prefix.
        title = StringDecoder.decode(6369993945577125588L)
                + getIntent().getStringExtra(StringDecoder.decode(6369993941282158292L));
        position = getIntent().getIntExtra(StringDecoder.decode(6369993915512354516L), 0);
        setContentView(R.layout.duck_news_master);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        progressBar = (ImageView) findViewById(R.id.progress_main);
        // The placeholder stays visible until the request callback hides it, on either success or
        // error.
        LoaderHelper.showPlaceholder(progressBar, manatgGridActivity.this);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_recyclerview);
        adapter = new NewsListAdapter(this, items, titles);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The grid has two columns, so items fill it row by row, two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        loadData();
        new AdManager(manatgGridActivity.this).loadInterstitial();

    }

    public final void loadData() {
        String url = StringDecoder.decode(6369993851087845076L);
        // Three host patterns are each bound to a pin. A connection whose certificate chain
        // matches no pin for its host fails, and the request then ends in onError.
        final CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(StringDecoder.decode(6369993447360919252L), StringDecoder.decode(6369993387231377108L))
                .add(StringDecoder.decode(6369993163893077716L), StringDecoder.decode(6369993103763535572L))
                .add(StringDecoder.decode(6369992880425236180L), StringDecoder.decode(6369992820295694036L))
                .build();

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Connect, read and write each allow up to 120 seconds before the request fails.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.certificatePinner(certificatePinner);
        OkHttpClient okHttpClient = builder.build();


        // The networking library is initialised with the pinned client, and the request below also
        // sets that client explicitly.
        AndroidNetworking.initialize(this, okHttpClient);
        ANRequest.GetRequestBuilder getRequestBuilder = AndroidNetworking.get(url)
                .setOkHttpClient(okHttpClient).setPriority(Priority.MEDIUM);
        ANRequest getRequest = getRequestBuilder.build();
        getRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray array = response.getJSONArray(StringDecoder.decode(6369995100923328212L));
                    for (int i = 0; i < array.length(); i++) {
                        // Only the entry at index position is parsed. If position is at or past
                        // the array length, nothing is added and the empty adapter from onCreate
                        // stays attached.
                        if (position == i) {
                            JSONObject single = array.getJSONObject(i);
                            // In the first layout the entry holds the item array directly. In the
                            // other layout it holds an array of entities, and only entities that
                            // contain the inner array contribute items.
                            if (single.has(StringDecoder.decode(6369995079448491732L))) {
                                JSONArray alternate_urls = single.getJSONArray(StringDecoder.decode(6369995049383720660L));
                                for (int j = 0; j < alternate_urls.length(); j++) {
                                    JSONObject alternate_single = alternate_urls.getJSONObject(j);
                                    // getString throws JSONException when a key is missing. Items
                                    // added before the throw stay in the lists, and the catch then
                                    // shows them through the adapter attached in onCreate.
                                    NewsItem newsItem = new NewsItem(alternate_single.getString(StringDecoder.decode(6369995019318949588L)), alternate_single.getString(StringDecoder.decode(6369994976369276628L)), alternate_single.getString(StringDecoder.decode(6369994937714570964L)), alternate_single.getString(StringDecoder.decode(6369994894764898004L)), alternate_single.getString(StringDecoder.decode(6369994873290061524L)));
                                    items.add(newsItem);
                                    // Every item from this layout gets the same decoded title,
                                    // which keeps titles as long as items.
                                    titles.add(StringDecoder.decode(6369994851815225044L));
                                }
                            } else if (single.has(StringDecoder.decode(6369994602707121876L))) {
                                JSONArray urlEntity = single.getJSONArray(StringDecoder.decode(6369994538282612436L));
                                for (int k = 0; k < urlEntity.length(); k++) {
                                    JSONObject urlEntityObj = urlEntity.getJSONObject(k);
                                    // Entities without the inner array are skipped silently rather
                                    // than raising an error.
                                    if (urlEntityObj.has(StringDecoder.decode(6369994473858102996L))) {
                                        JSONArray alternate_urls = urlEntityObj.getJSONArray(StringDecoder.decode(6369994443793331924L));
                                        for (int j = 0; j < alternate_urls.length(); j++) {
                                            JSONObject alternate_single = alternate_urls.getJSONObject(j);
                                            NewsItem newsItem = new NewsItem(alternate_single.getString(StringDecoder.decode(6369994413728560852L)), alternate_single.getString(StringDecoder.decode(6369994370778887892L)), alternate_single.getString(StringDecoder.decode(6369994332124182228L)), alternate_single.getString(StringDecoder.decode(6369994289174509268L)), alternate_single.getString(StringDecoder.decode(6369994267699672788L)));
                                            items.add(newsItem);
                                            titles.add(StringDecoder.decode(6369994246224836308L));
                                        }
                                    }
                                }
                            }
                            // A new adapter is attached once the selected entry is parsed; on a
                            // parse error the catch below refreshes the one attached.
                            adapter = new NewsListAdapter(manatgGridActivity.this, items, titles);
                            recyclerView.setAdapter(adapter);

                        }

                    }
                    // This runs after the whole loop, whether or not any entry matched position.
                    LoaderHelper.hideView(progressBar);
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    LoaderHelper.hideView(progressBar);
                }


            }

            @Override
            public void onError(ANError anError) {
                // A network, timeout or pinning failure only hides the placeholder, so the grid
                // stays empty.
                LoaderHelper.hideView(progressBar);
            }
        });
    }

    /**
     * This and the two lifecycle overrides below only call the superclass and add no behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
      super.onPause();
    }

}
