/*
 * Shows one newspaper edition's articles in a two-column grid, fetched as JSON over an OkHttp
 * client with certificate pinning. onCreate reads the edition index and title from the intent,
 * binds an adapter to the empty shared item and label lists, and starts loadData. The response
 * callback picks the top-level entry at that index and flattens its articles into both lists, then
 * rebinds a new adapter. The progress placeholder is hidden on success, on a JSON parse failure
 * and on a network error.
 */
package com.online.telugunewspapers.pSakthi;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.AdManager;
import edition.adapter.EditionAdapter;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;

import androidx.appcompat.app.AppCompatActivity;

import stringprotect.runtime.core.StringDecoder;

public class pSakthiGridActivity extends AppCompatActivity {

    /**
     * Kept parallel with labels: each add here is matched by exactly one add there, so
     * labels.get(i) belongs to items.get(i). Both lists are handed to the adapter.
     */
    public List<NewsItem> items = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    public ImageView progressImage;
    public EditionAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Index into the response's top-level array that selects the edition to show. It is 0 when the
     * intent has no such extra.
     */
    public int position;
    public String title;
    public TextView titleView;

    static {
        // Runs the string decoder once when the class loads.
        StringDecoder.decode(6369959053262812884L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and string concatenation then
        // appends the text "null" rather than throwing.
        String language = StringDecoder.decode(6369960715415156436L) + getIntent().getStringExtra(StringDecoder.decode(6369960711120189140L));
        // The same null rule applies here, so a missing extra puts "null" into the on-screen
        // title.
        title = StringDecoder.decode(6369960663875548884L) + getIntent().getStringExtra(StringDecoder.decode(6369960659580581588L));
        position = getIntent().getIntExtra(StringDecoder.decode(6369960633810777812L), 0);


        setContentView(R.layout.duck_news_master);
        titleView = findViewById(R.id.title);
        titleView.setText(title);

        // The assignment inside the call stores the view in progressImage, which the network
        // callbacks later hide. It must run before loadData.
        LoaderHelper.showPlaceholder(progressImage = findViewById(R.id.progress_main), this);

        recyclerView = findViewById(R.id.vertical_recyclerview);
        // Bound to lists that are still empty, so the grid shows nothing until the response
        // callback fills them.
        adapter = new EditionAdapter(pSakthiGridActivity.this, items, labels);
        LinearLayoutManager linearLayout = new LinearLayoutManager(pSakthiGridActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);


        // Returns before any data arrives. The lists are filled later in the callback.
        loadData();

        AdManager adManager = new AdManager(this);
        adManager.loadInterstitial();

    }

    public final void loadData() {


        String URL = StringDecoder.decode(6369960569386268372L);

        // Three host and pin pairs. OkHttp rejects a TLS connection to a pinned host whose
        // certificate chain matches none of that host's pins, and the request then ends in
        // onError.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(
                        StringDecoder.decode(6369960161364375252L),
                        StringDecoder.decode(6369960101234833108L))
                .add(
                        StringDecoder.decode(6369959877896533716L),
                        StringDecoder.decode(6369959817766991572L))
                .add(
                        StringDecoder.decode(6369959594428692180L),
                        StringDecoder.decode(6369959534299150036L))
                .build();

        // Connect, read and write each get up to 120 seconds, so a stalled server keeps the
        // placeholder visible for up to two minutes per phase.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder().connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner);
        OkHttpClient client = httpClientBuilder.build();
        // Initializes the library-wide client with this one. The request is also given the same
        // client directly.
        AndroidNetworking.initialize(pSakthiGridActivity.this, client);
        ANRequest.GetRequestBuilder requestBuilder = AndroidNetworking.get(URL);
        requestBuilder.setOkHttpClient(client);
        requestBuilder.setPriority(Priority.MEDIUM);
        ANRequest request = requestBuilder.build();
        request.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A response without this key throws JSONException, which the catch below
                    // handles by hiding the placeholder.
                    JSONArray dataArray = response.getJSONArray(StringDecoder.decode(6369961870761359060L));
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Every index is scanned, but only the one equal to position is parsed.
                        // With five entries and position 2, only entry 2 is read. If position is
                        // past the end, nothing is added and the grid stays empty.
                        if (position == i) {
                            JSONObject entry = dataArray.getJSONObject(i);
                            // An entry holds either a flat item array or, in the branch below, an
                            // array of groups that may each hold items. If it has neither key, no
                            // items are added, but the adapter is still rebuilt.
                            if (entry.has(StringDecoder.decode(6369961849286522580L))) {
                                JSONArray itemArray = entry.getJSONArray(StringDecoder.decode(6369961819221751508L));
                                for (int j = 0; j < itemArray.length(); j++) {
                                    JSONObject itemObject = itemArray.getJSONObject(j);
                                    // getString throws if any of the five fields is missing. That
                                    // ends the whole parse, keeps the items added so far and skips
                                    // the adapter rebind.
                                    NewsItem newsItem = new NewsItem(itemObject.getString(StringDecoder.decode(6369961789156980436L)),
                                            itemObject.getString(StringDecoder.decode(6369961746207307476L)),
                                            itemObject.getString(StringDecoder.decode(6369961707552601812L)),
                                            itemObject.getString(StringDecoder.decode(6369961664602928852L)),
                                            itemObject.getString(StringDecoder.decode(6369961643128092372L))
                                    );
                                    items.add(newsItem);
                                    // One constant label per item keeps the two lists the same
                                    // length.
                                    labels.add(StringDecoder.decode(6369961621653255892L));
                                }

                            } else if (entry.has(StringDecoder.decode(6369961346775348948L)))
                            {
                                JSONArray groupArray = entry.getJSONArray(StringDecoder.decode(6369961282350839508L));
                                for (int j = 0; j < groupArray.length(); j++) {
                                    JSONObject group = groupArray.getJSONObject(j);
                                    // Groups without the item key are skipped without error.
                                    if (group.has(StringDecoder.decode(6369961217926330068L))) {
                                        JSONArray groupItems = group.getJSONArray(StringDecoder.decode(6369961187861558996L));
                                        for (int k = 0; k < groupItems.length(); k++) {
                                            JSONObject groupItem = groupItems.getJSONObject(k);
                                            // The same five-field getString rule as in the flat
                                            // branch applies here.
                                            NewsItem newsItem = new NewsItem(
                                                    groupItem.getString(StringDecoder.decode(6369961157796787924L)),
                                                    groupItem.getString(StringDecoder.decode(6369961114847114964L)),
                                                    groupItem.getString(StringDecoder.decode(6369961076192409300L)),
                                                    groupItem.getString(StringDecoder.decode(6369961033242736340L)),
                                                    groupItem.getString(StringDecoder.decode(6369961011767899860L))
                                            );
                                            items.add(newsItem);
                                            labels.add(StringDecoder.decode(6369960990293063380L));
                                        }

                                    }
                                }

                            }

                            // Runs at most once, because only one index matches. A new adapter
                            // over the same lists makes the grid redraw with the parsed items.
                            adapter = new EditionAdapter(pSakthiGridActivity.this, items, labels);
                            recyclerView.setAdapter(adapter);

                        }
                    }
                    // Runs after the loop whether or not any entry matched.
                    LoaderHelper.hideView(progressImage);

                } catch (JSONException e) {
                    // Items parsed before the failure stay in the lists, but the adapter is not
                    // rebound, so the grid may not show them.
                    e.printStackTrace();
                    LoaderHelper.hideView(progressImage);
                }
            }

            @Override
            public void onError(ANError anError) {
                // Covers connection failures, timeouts, pin mismatches and error responses. The
                // lists stay empty.
                LoaderHelper.hideView(progressImage);
            }
        });

    }


    /**
     * This override and the two below only call through to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
