/*
 * Fetches one JSON document over a certificate-pinned OkHttp client and shows it as a vertical
 * list of news groups. onCreate wires a MasterNewsAdapter to three shared lists and then calls
 * loadNewsData, whose response callback fills those lists and re-attaches a new adapter over them.
 * Each top-level entry yields one header item plus a group of news items, read either from a flat
 * array or from titled sections. The progress image stays visible until the request succeeds,
 * fails to parse or errors.
 */
package com.online.telugunewspapers.pSakthi;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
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
import edition.adapter.MasterNewsAdapter;
import ads.banner.LoaderHelper;
import app.news.model.NewsItem;
import app.news.model.DuckyItem;

import androidx.appcompat.app.AppCompatActivity;

import text.codec.util.StringDecoder;

/**
 * The three final lists are created once and handed by reference to every adapter built here, so
 * data added in the callback is what each adapter reads.
 */
public class pSakthi_First extends AppCompatActivity {
    public ImageView progressImage;
    public RecyclerView horizontalRecyclerView;
    public MasterNewsAdapter adapter;
    /**
     * One inner list per top-level entry, index-aligned with newsItems.
     */
    public final List<List<NewsItem>> nestedItems = new ArrayList<>();
    public final List<DuckyItem> newsItems = new ArrayList<>();
    /**
     * Holds one title per section across all entries, so it is not index-aligned with nestedItems:
     * an entry with sections of 2 and 3 items adds 2 titles but only one 5-item list.
     */
    public final List<String> titles = new ArrayList<>();

    static {
        // Decodes a string at class load; the result is unused.
        StringDecoder.decode(6369955432605382356L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.news_main);
        // The progress image is shown before loading starts and hidden when the request ends.
        LoaderHelper.showPlaceholder(this.progressImage = (ImageView)this.findViewById(R.id.progress_main), this);
        this.horizontalRecyclerView = (RecyclerView)this.findViewById(R.id.horizontal_recyclerView);
        // The first adapter sees the still-empty lists; content appears only after the response
        // callback runs.
        this.adapter = new MasterNewsAdapter(this, this.nestedItems, this.newsItems, this.titles);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.horizontalRecyclerView.setLayoutManager(manager);
        this.horizontalRecyclerView.setAdapter(this.adapter);
        this.loadNewsData();
    }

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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the client, issues a single GET, and fills the shared lists from the callback; a
     * second call would append to the lists already filled.
     */
    public final void loadNewsData() {
        String url = StringDecoder.decode(6369956691030800084L);
        // Each add pairs a host pattern with a pin; OkHttp rejects a connection to a matching host
        // whose certificate chain matches none of that host's pins, and the request then ends in
        // onError.
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        pinnerBuilder.add(StringDecoder.decode(6369956283008906964L), StringDecoder.decode(6369956222879364820L));
        pinnerBuilder.add(StringDecoder.decode(6369955999541065428L), StringDecoder.decode(6369955939411523284L));
        pinnerBuilder.add(StringDecoder.decode(6369955716073223892L), StringDecoder.decode(6369955655943681748L));
        CertificatePinner pinner = pinnerBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // Connect, read and write each get 120 seconds, so a stalled server keeps the progress
        // image up for up to two minutes per phase.
        clientBuilder.connectTimeout(120L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(120L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(120L, TimeUnit.SECONDS);
        clientBuilder.certificatePinner(pinner);
        OkHttpClient client = clientBuilder.build();
        // The client is installed both as the library default and on this request, so the pins and
        // timeouts apply either way.
        AndroidNetworking.initialize(this, client);
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(url);
        request.setOkHttpClient(client);
        request.setPriority(Priority.MEDIUM);
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing top-level array throws here, so no entries are read.
                    JSONArray entries = response.getJSONArray(StringDecoder.decode(6369957734707853012L));

                    for(int index = 0; index < entries.length(); ++index) {
                        // A raw list that receives items from every section of the entry,
                        // flattened in order.
                        List items = new ArrayList();
                        JSONObject entry = entries.getJSONObject(index);
                        // Every entry adds one news item and one list to nestedItems (empty when
                        // the entry has neither key), so the two stay index-aligned.
                        DuckyItem newsItem = new DuckyItem(entry.getString(StringDecoder.decode(6369957713233016532L)), entry.getString(StringDecoder.decode(6369957665988376276L)));
                        newsItems.add(newsItem);
                        JSONArray children;
                        int childIndex;
                        int childCount;
                        JSONObject child;
                        NewsItem item;
                        // An entry holds either a flat item array or titled sections of items.
                        if (entry.has(StringDecoder.decode(6369957605858834132L))) {
                            children = entry.getJSONArray(StringDecoder.decode(6369957575794063060L));
                            childIndex = 0;

                            // Each child must supply all five string fields; one missing field
                            // aborts parsing in the same way.
                            for(childCount = children.length(); childIndex < childCount; ++childIndex) {
                                child = children.getJSONObject(childIndex);
                                item = new NewsItem(child.getString(StringDecoder.decode(6369957545729291988L)), child.getString(StringDecoder.decode(6369957502779619028L)), child.getString(StringDecoder.decode(6369957464124913364L)), child.getString(StringDecoder.decode(6369957421175240404L)), child.getString(StringDecoder.decode(6369957399700403924L)));
                                items.add(item);
                            }

                            nestedItems.add(items);
                        } else if (entry.has(StringDecoder.decode(6369957378225567444L))) {
                            children = entry.getJSONArray(StringDecoder.decode(6369957313801058004L));
                            childIndex = 0;

                            for(childCount = children.length(); childIndex < childCount; ++childIndex) {
                                child = children.getJSONObject(childIndex);
                                // The title is recorded before checking for items, so a section
                                // without an items array still adds a title but no items.
                                String title = child.getString(StringDecoder.decode(6369957249376548564L));
                                titles.add(title);
                                if (child.has(StringDecoder.decode(6369957189247006420L))) {
                                    JSONArray sectionItems = child.getJSONArray(StringDecoder.decode(6369957159182235348L));

                                    for(int sectionIndex = 0; sectionIndex < sectionItems.length(); ++sectionIndex) {
                                        JSONObject sectionItem = sectionItems.getJSONObject(sectionIndex);
                                        NewsItem sectionNewsItem = new NewsItem(sectionItem.getString(StringDecoder.decode(6369957129117464276L)), sectionItem.getString(StringDecoder.decode(6369957086167791316L)), sectionItem.getString(StringDecoder.decode(6369957047513085652L)), sectionItem.getString(StringDecoder.decode(6369957004563412692L)), sectionItem.getString(StringDecoder.decode(6369956983088576212L)));
                                        items.add(sectionNewsItem);
                                    }
                                }
                            }

                            nestedItems.add(items);
                        } else {
                            nestedItems.add(items);
                        }

                        // The adapter is replaced after each entry over the same lists, so after
                        // the last iteration it covers every parsed entry.
                        adapter = new MasterNewsAdapter(pSakthi_First.this, nestedItems, newsItems, titles);
                        horizontalRecyclerView.setAdapter(adapter);
                    }

                    // Reached only when every entry parsed without an exception.
                    LoaderHelper.hideView(progressImage);
                } catch (JSONException e) {
                    // After a parse error the lists keep whatever was added.
                    e.printStackTrace();
                    LoaderHelper.hideView(progressImage);
                }

            }

            @Override
            public void onError(ANError error) {
                // Network, timeout and pin failures leave the lists and adapter as they were,
                // which is empty on the first load.
                LoaderHelper.hideView(progressImage);
            }
        });
    }

}
