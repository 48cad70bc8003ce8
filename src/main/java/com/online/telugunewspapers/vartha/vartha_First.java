/*
 * Fetches a JSON feed over a certificate-pinned OkHttp client and turns it into lists that a
 * vertical RecyclerView shows through MasterNewsAdapter. onCreate shows the progress view, binds
 * the RecyclerView to the lists and calls loadNews. The response listener fills the lists and sets
 * a new adapter after each parsed element. Both the success path and the failure paths hide the
 * progress view. The same list objects are passed to every adapter built here, so parsing fills
 * the lists the adapter was given.
 */
package com.online.telugunewspapers.vartha;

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
import androidx.appcompat.app.AppCompatActivity;

import app.news.ui.adapter.MasterNewsAdapter;
import app.news.model.DuckyItem;
import ads.banner.LoaderHelper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;

import app.news.model.NewsItem;

import secure.text.codec.StringDecoder;

public class vartha_First extends AppCompatActivity {

    public RecyclerView recyclerView;
    public MasterNewsAdapter adapter;
    /**
     * Holds one list of NewsItem per top-level array element, in array order, so index i matches
     * index i of newsItems while parsing succeeds.
     */
    public final List<List<NewsItem>> nestedItems = new ArrayList<>();
    /**
     * Gets one DuckyItem per top-level element before that element's entries are parsed. If a
     * JSONException occurs mid-element, this list ends one longer than nestedItems.
     */
    public final List<DuckyItem> newsItems = new ArrayList<>();
    /**
     * Collects section names from every element's sections into one flat list in parse order, with
     * no boundary between elements. Its indices therefore do not match the other two lists.
     */
    public final List<String> sectionNames = new ArrayList<>();

    public ImageView progressView;

    // Touches the string decoder once when the class is loaded
    static {
        StringDecoder.decode(6369934511819683540L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);

        progressView = findViewById(R.id.progress_main);
        // The progress view is shown before the request starts and hidden when the request ends.
        LoaderHelper.showPlaceholder(progressView, vartha_First.this);

        recyclerView = findViewById(R.id.horizontal_recyclerView);
        // The adapter starts with the three empty lists. The response listener in loadNews
        // replaces it.
        adapter = new MasterNewsAdapter(vartha_First.this, nestedItems, newsItems, sectionNames);

        // Vertical and not reversed, so elements appear top to bottom in array order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Runs once per onCreate. A recreated activity has new, empty lists and sends a new
        // request.
        loadNews();
    }

    /**
     * Builds a pinned client, registers it and sends an asynchronous GET. The method returns at
     * once, and the lists fill later when the listener runs.
     */
    public final void loadNews() {
        String url = StringDecoder.decode(6369935753065232084L);
        // Adds three host and pin pairs. A connection to a pinned host whose certificate chain
        // matches none of its pins fails and reaches onError.
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        pinnerBuilder.add(StringDecoder.decode(6369935362223208148L), StringDecoder.decode(6369935302093666004L));
        pinnerBuilder.add(StringDecoder.decode(6369935078755366612L), StringDecoder.decode(6369935018625824468L));
        pinnerBuilder.add(StringDecoder.decode(6369934795287525076L), StringDecoder.decode(6369934735157982932L));
        CertificatePinner pinner = pinnerBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // Sets 120 seconds for each of connect, read and write. A stalled server can keep the
        // progress view visible for minutes before onError hides it.
        clientBuilder.connectTimeout(120, TimeUnit.SECONDS);
        clientBuilder.readTimeout(120, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(120, TimeUnit.SECONDS);
        clientBuilder.certificatePinner(pinner);
        OkHttpClient client = clientBuilder.build();
        // The client is registered here before AndroidNetworking.get is called.
        AndroidNetworking.initialize(this, client);
        ANRequest.GetRequestBuilder requestBuilder = AndroidNetworking.get(url);
        // The request uses the same pinned client that was passed to initialize.
        requestBuilder.setOkHttpClient(client);
        requestBuilder.setPriority(Priority.MEDIUM);
        requestBuilder.build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing key or a wrongly typed value anywhere below throws
                            // JSONException. Parsing then stops at that point and items already added
                            // stay in the lists.
                            JSONArray newsJsonArray = response.getJSONArray(StringDecoder.decode(6369936783857383124L));


                            // Example: three elements. The first has the entries key with 2
                            // entries. The second has the sections key with sections of 1 and 3
                            // entries. The third has neither key. This gives nestedItems sizes [2,
                            // 4, 0], 3 newsItems and 2 sectionNames.
                            for (int i = 0; i < newsJsonArray.length(); i++) {
                                // A fresh list per element keeps each element's entries separate
                                // in nestedItems.
                                List<NewsItem> items = new ArrayList<NewsItem>();
                                JSONObject newsItemObject = newsJsonArray.getJSONObject(i);

                                // Both fields are required. A missing key throws before anything
                                // is added for this element.
                                DuckyItem newsItem = new DuckyItem(
                                        newsItemObject.getString(StringDecoder.decode(6369936762382546644L)),
                                        newsItemObject.getString(StringDecoder.decode(6369936715137906388L))
                                );
                                newsItems.add(newsItem);

                                // Entries listed directly under the item
                                if (newsItemObject.has(StringDecoder.decode(6369936655008364244L))) {
                                    JSONArray entryArray = newsItemObject.getJSONArray(StringDecoder.decode(6369936624943593172L));

                                    // Entries keep their array order inside the element's list.
                                    for (int j = 0; j < entryArray.length(); j++) {
                                        JSONObject entryObject = entryArray.getJSONObject(j);
                                        items.add(new NewsItem(
                                                entryObject.getString(StringDecoder.decode(6369936594878822100L)),
                                                entryObject.getString(StringDecoder.decode(6369936551929149140L)),
                                                entryObject.getString(StringDecoder.decode(6369936513274443476L)),
                                                entryObject.getString(StringDecoder.decode(6369936470324770516L)),
                                                entryObject.getString(StringDecoder.decode(6369936448849934036L))
                                        ));
                                    }
                                    // Every item adds one list to nestedItems: this branch, the
                                    // sections branch, or an empty one for an item with neither key.
                                    nestedItems.add(items);
                                // Entries grouped in named sections; all of them go into the item's one list
                                } else if (newsItemObject.has(StringDecoder.decode(6369936427375097556L))) {
                                    JSONArray sectionArray = newsItemObject.getJSONArray(StringDecoder.decode(6369936362950588116L));

                                    for (int j = 0; j < sectionArray.length(); j++) {
                                        JSONObject sectionObject = sectionArray.getJSONObject(j);
                                        // A section without the name key throws and ends all
                                        // parsing. Names are added before the section's entries
                                        // are read.
                                        String sectionName = sectionObject.getString(StringDecoder.decode(6369936298526078676L));
                                        sectionNames.add(sectionName);

                                        // A section without the entries key adds its name but no
                                        // entries.
                                        if (sectionObject.has(StringDecoder.decode(6369936238396536532L))) {
                                            JSONArray entryArray = sectionObject.getJSONArray(StringDecoder.decode(6369936208331765460L));

                                            for (int k = 0; k < entryArray.length(); k++) {
                                                JSONObject entryObject = entryArray.getJSONObject(k);
                                                NewsItem entry = new NewsItem(
                                                        entryObject.getString(StringDecoder.decode(6369936178266994388L)),
                                                        entryObject.getString(StringDecoder.decode(6369936135317321428L)),
                                                        entryObject.getString(StringDecoder.decode(6369936096662615764L)),
                                                        entryObject.getString(StringDecoder.decode(6369936053712942804L)),
                                                        entryObject.getString(StringDecoder.decode(6369936032238106324L))
                                                );
                                                // Entries from all sections go into one list in
                                                // section order. The section sizes are not recorded
                                                // anywhere.
                                                items.add(entry);
                                            }
                                        }
                                    }
                                    nestedItems.add(items);
                                } else {
                                    nestedItems.add(items);
                                }

                                // Rebuild the adapter after each item
                                adapter = new MasterNewsAdapter(vartha_First.this, nestedItems, newsItems, sectionNames);
                                // With n elements, the adapter is replaced n times after the first
                                // one set in onCreate, and each one shows the lists as filled so
                                // far.
                                recyclerView.setAdapter(adapter);

                            }
                            // An empty array skips the loop and hides the progress at once.
                            LoaderHelper.hideView(progressView);

                        } catch (JSONException e) {
                            // The exception is only printed. Whatever was parsed before the
                            // exception is still shown by the last adapter set.
                            e.printStackTrace();
                            LoaderHelper.hideView(progressView);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network failure, a pin mismatch, a timeout or an unparsable body only
                        // hides the progress view. The lists are left as they were, which is empty
                        // for this activity's first request.
                        LoaderHelper.hideView(progressView);
                    }
                });
    }

    /**
     * Only delegates to the superclass and adds no behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
