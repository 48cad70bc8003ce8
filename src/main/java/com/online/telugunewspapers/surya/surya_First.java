/*
 * Fetches one JSON feed through a certificate-pinned OkHttp client and turns it into lists that
 * MasterNewsAdapter renders. headers gets one DuckyItem per category and groups one NewsItem list
 * per category. titles gets every group title across all categories. onCreate shows a placeholder
 * and an adapter over the empty lists, then calls loadNews. Its callback fills the lists and swaps
 * in a new adapter. Every outcome hides the placeholder.
 */
package com.online.telugunewspapers.surya;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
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

import ads.banner.LoaderHelper;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import app.news.reader.master.MasterNewsAdapter;
import strings.text.decoder.StringDecoder;

/**
 * The paper's first screen: loads the same feed as suryaGridActivity (same decoder keys) and shows
 * each category as a row of cards; "more" or a card opens suryaGridActivity for that row.
 * The row header is read with the keys of the cards' title and link fields.
 */
public class surya_First extends AppCompatActivity {

    public ImageView progressView;
    public RecyclerView recyclerView;
    public MasterNewsAdapter adapter;
    /**
     * Indexed by category in step with headers; titles is filled only from grouped categories, so
     * it is not indexed by category.
     */
    public final List<List<NewsItem>> groups = new ArrayList<>();
    public final List<DuckyItem> headers = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);
        // Hidden when the request ends.
        LoaderHelper.showPlaceholder(progressView = findViewById(R.id.progress_main), this);
        recyclerView = findViewById(R.id.horizontal_recyclerView);
        // Set over the still-empty lists so the RecyclerView has an adapter before any data
        // arrives.
        adapter = new MasterNewsAdapter(this, groups, headers, titles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        loadNews();
    }

    public final void loadNews() {
        String url = StringDecoder.decode(6369947899232745172L);
        // Each add pins a host pattern to a pin. A matching host whose certificate chain has none
        // of its pins fails the connection, and the request ends in onError.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(StringDecoder.decode(6369947525570590420L), StringDecoder.decode(6369947465441048276L))
                .add(StringDecoder.decode(6369947242102748884L), StringDecoder.decode(6369947181973206740L))
                .add(StringDecoder.decode(6369946958634907348L), StringDecoder.decode(6369946898505365204L))
                .build();
        // Connect, read and write each allow 120 seconds, so a stalled request can keep the
        // placeholder up for minutes.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();
        // Makes this pinned client AndroidNetworking's global one, so other requests that set no
        // client also use it; each loadNews call does this again.
        AndroidNetworking.initialize(this, client);
        AndroidNetworking.get(url)
                .setOkHttpClient(client)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing top-level array throws before any row is added, so the
                            // screen stays empty with the placeholder hidden.
                            JSONArray categories = response.getJSONArray(StringDecoder.decode(6369949140478293716L));
                            for (int i = 0; i < categories.length(); i++) {
                                List<NewsItem> items = new ArrayList<>();
                                JSONObject category = categories.getJSONObject(i);
                                // The header is added before the branch below, and each branch
                                // adds exactly one list to groups, so a category with neither key
                                // still gets a row with an empty list.
                                headers.add(new DuckyItem(
                                        category.getString(StringDecoder.decode(6369949058873915092L)),
                                        category.getString(StringDecoder.decode(6369948977269536468L))));
                                // A category holds its items directly or in titled groups.
                                if (category.has(StringDecoder.decode(6369949119003457236L))) {
                                    JSONArray catItems = category.getJSONArray(StringDecoder.decode(6369949088938686164L));
                                    for (int j = 0; j < catItems.length(); j++) {
                                        JSONObject catItem = catItems.getJSONObject(j);
                                        // getString throws on any missing field, which abandons
                                        // the rest of the parse in the catch below while keeping
                                        // the rows already added.
                                        items.add(new NewsItem(
                                                catItem.getString(StringDecoder.decode(6369949058873915092L)),
                                                catItem.getString(StringDecoder.decode(6369949015924242132L)),
                                                catItem.getString(StringDecoder.decode(6369948977269536468L)),
                                                catItem.getString(StringDecoder.decode(6369948934319863508L)),
                                                catItem.getString(StringDecoder.decode(6369948912845027028L))));
                                    }
                                    groups.add(items);
                                } else if (category.has(StringDecoder.decode(6369948646557054676L))) {
                                    // Items of all groups are merged into the category's one list,
                                    // so groups keeps no group boundaries; only titles records the
                                    // groups.
                                    JSONArray catGroups = category.getJSONArray(StringDecoder.decode(6369948582132545236L));
                                    for (int j = 0; j < catGroups.length(); j++) {
                                        JSONObject group = catGroups.getJSONObject(j);
                                        // The title is recorded even for a group that has no item
                                        // array.
                                        titles.add(group.getString(StringDecoder.decode(6369948457578493652L)));
                                        if (group.has(StringDecoder.decode(6369948517708035796L))) {
                                            JSONArray groupItems = group.getJSONArray(StringDecoder.decode(6369948487643264724L));
                                            for (int k = 0; k < groupItems.length(); k++) {
                                                JSONObject groupItem = groupItems.getJSONObject(k);
                                                items.add(new NewsItem(
                                                        groupItem.getString(StringDecoder.decode(6369948457578493652L)),
                                                        groupItem.getString(StringDecoder.decode(6369948414628820692L)),
                                                        groupItem.getString(StringDecoder.decode(6369948375974115028L)),
                                                        groupItem.getString(StringDecoder.decode(6369948333024442068L)),
                                                        groupItem.getString(StringDecoder.decode(6369948311549605588L))));
                                            }
                                        }
                                    }
                                    groups.add(items);
                                } else {
                                    groups.add(items);
                                }
                                // A new adapter over the same lists is set after every category,
                                // so the RecyclerView is rebound once per category, not once at
                                // the end.
                                adapter = new MasterNewsAdapter(surya_First.this, groups, headers, titles);
                                recyclerView.setAdapter(adapter);
                            }
                            // Reached only when every category has been parsed.
                            LoaderHelper.hideView(progressView);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LoaderHelper.hideView(progressView);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network, timeout and pinning failures only hide the placeholder; the
                        // lists stay as they were.
                        LoaderHelper.hideView(progressView);
                    }
                });
    }
}
