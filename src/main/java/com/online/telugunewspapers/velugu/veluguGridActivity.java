/*
 * Shows one section of a remote news feed as a two-column grid of items. onCreate reads the title
 * and section index from the launching intent, sets up the views with an adapter over two empty
 * lists, then calls loadData. loadData builds a certificate-pinned OkHttp client and sends an
 * asynchronous GET whose callback fills those lists from the JSON entry at that index and binds a
 * fresh adapter to them. A progress image is shown in onCreate and hidden when parsing ends or the
 * request fails.
 */
package com.online.telugunewspapers.velugu;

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
import app.news.core.adapter.NewsListAdapter;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;
import textguard.runtime.codec.StringDecoder;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class veluguGridActivity extends AppCompatActivity {
    /**
     * News items for the grid; the same list instance is handed to every adapter built here, and
     * the response callback appends to it.
     */
    public List<NewsItem> items;
    public RecyclerView recyclerView;
    public NewsListAdapter adapter;
    public TextView titleView;
    public ImageView progressImage;
    /**
     * Receives one entry per item added, so titles at index i always pairs with items at index i.
     */
    public List<String> titles;


    /**
     * Index into the response's top-level array that selects which entry to show; it comes from an
     * intent extra and defaults to 0.
     */
    public int position;

    public String title;

    // Decodes a string once when the class is loaded.
    static {
        StringDecoder.decode(6369931393673426644L);
    }

    public veluguGridActivity() {
        items = new ArrayList<>();
        titles = new ArrayList<>();
    }

    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Must run after onCreate has set recyclerView and progressImage, because the callback uses
     * both.
     */
    public final void loadData() {
        String url = StringDecoder.decode(6369932884027078356L);
        // Three host and pin pairs; a connection whose certificate chain matches none of the pins
        // for its host fails and ends in onError.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(StringDecoder.decode(6369932501774989012L), StringDecoder.decode(6369932441645446868L))
                .add(StringDecoder.decode(6369932218307147476L), StringDecoder.decode(6369932158177605332L))
                .add(StringDecoder.decode(6369931934839305940L), StringDecoder.decode(6369931874709763796L)).build();
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // All three timeouts are 120 seconds, so a stalled server keeps the progress image visible
        // for up to two minutes per phase.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.certificatePinner(certificatePinner);

        OkHttpClient client = builder.build();
        // Makes this pinned client the library default; it is also set on the request itself
        // below.
        AndroidNetworking.initialize(this,client);

        ANRequest.GetRequestBuilder requestBuilder = AndroidNetworking.get(url);
        requestBuilder.setOkHttpClient(client);
        requestBuilder.setPriority(Priority.MEDIUM);
        ANRequest request = requestBuilder.build();
        request.getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray entries = response.getJSONArray(StringDecoder.decode(6369934185402169044L));
                    // Every entry is scanned but only the one whose index equals position is
                    // parsed; with 5 entries and position 2, only entries[2] is read, and with
                    // position 7 nothing is added and the grid stays empty.
                    for (int i = 0; i < entries.length(); i++) {
                        if (position == i) {
                            JSONObject entry = entries.getJSONObject(i);
                            // The flat item array wins when present; the grouped form is checked
                            // only if this key is absent.
                            if (entry.has(StringDecoder.decode(6369934163927332564L))) {
                                JSONArray itemArray = entry.getJSONArray(StringDecoder.decode(6369934133862561492L));
                                for (int j = 0; j < itemArray.length(); j++) {
                                    JSONObject itemObject = itemArray.getJSONObject(j);
                                    // getString throws JSONException when any of the five fields
                                    // is missing, which ends parsing. Items added before that
                                    // remain.
                                    NewsItem item = new NewsItem(itemObject.getString(StringDecoder.decode(6369934103797790420L)),
                                            itemObject.getString(StringDecoder.decode(6369934060848117460L)),
                                            itemObject.getString(StringDecoder.decode(6369934022193411796L)),
                                            itemObject.getString(StringDecoder.decode(6369933979243738836L)),
                                            itemObject.getString(StringDecoder.decode(6369933957768902356L)));
                                    items.add(item);
                                    titles.add(StringDecoder.decode(6369933936294065876L));
                                }
                            } else if (entry.has(StringDecoder.decode(6369933661416158932L))) {
                                JSONArray groupArray = entry.getJSONArray(StringDecoder.decode(6369933596991649492L));
                                for (int j = 0; j < groupArray.length(); j++) {
                                    JSONObject group = groupArray.getJSONObject(j);
                                    if (group.has(StringDecoder.decode(6369933532567140052L))) {
                                        JSONArray groupItems = group.getJSONArray(StringDecoder.decode(6369933502502368980L));
                                        for (int k = 0; k < groupItems.length(); k++) {
                                            JSONObject groupItem = groupItems.getJSONObject(k);
                                            NewsItem item = new NewsItem(groupItem.getString(StringDecoder.decode(6369933472437597908L)),
                                                    groupItem.getString(StringDecoder.decode(6369933429487924948L)),
                                                    groupItem.getString(StringDecoder.decode(6369933390833219284L)),
                                                    groupItem.getString(StringDecoder.decode(6369933347883546324L)),
                                                    groupItem.getString(StringDecoder.decode(6369933326408709844L)));
                                            items.add(item);
                                            titles.add(StringDecoder.decode(6369933304933873364L));
                                        }
                                    }
                                }
                            }
                            // A new adapter over the same lists replaces the one from onCreate,
                            // rather than notifying the old one of the additions.
                            adapter = new NewsListAdapter(veluguGridActivity.this, items,titles);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                    // Hidden after the scan whether or not the selected entry existed.
                    LoaderHelper.hideView(progressImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoaderHelper.hideView(progressImage);
                }
            }

            @Override
            public void onError(ANError anError) {
                // On network or pinning failure the loader is hidden and the grid stays empty with
                // no message.
                LoaderHelper.hideView(progressImage);
            }
        });


    }

    /**
     * Order matters: extras and views are set up before loadData, so the callback finds position,
     * recyclerView and progressImage ready.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = StringDecoder.decode(6369933030055966420L)+getIntent().
                getStringExtra(StringDecoder.decode(6369933025760999124L));
        title = StringDecoder.decode(6369932978516358868L)+getIntent().
                getStringExtra(StringDecoder.decode(6369932974221391572L));
        // Missing extra gives 0, which selects the first top-level entry.
        position = getIntent().getIntExtra(StringDecoder.decode(6369932948451587796L), 0);
        setContentView(R.layout.duck_news_master);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        progressImage = findViewById(R.id.progress_main);
        // Stays visible until the response callback or onError hides it.
        LoaderHelper.showPlaceholder(progressImage, this);

        recyclerView = (RecyclerView)findViewById(R.id.vertical_recyclerview);
        // Starts empty; the grid shows nothing until the response callback adds items and rebinds.
        adapter = new NewsListAdapter(this, items,titles);
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadData();
        // The interstitial ad is requested right after the feed request starts and does not wait
        // for it.
        AdManager adManager = new AdManager(this);
        adManager.getInterstitialAd();

    }
}
