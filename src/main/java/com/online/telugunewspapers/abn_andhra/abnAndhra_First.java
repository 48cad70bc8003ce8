/*
 * Shows a screen of news grouped by category, fetched as one JSON document from a web service
 * whose address, host pins and JSON keys all come from StringDecoder. onCreate builds the layout,
 * shows a loading placeholder and attaches a MasterNewsAdapter over three empty lists, then calls
 * loadNewsData. loadNewsData sets up a certificate-pinned OkHttp client and issues one GET
 * request. When the response arrives, its callback fills the three shared lists, rebinds a new
 * adapter to them and hides the placeholder. The placeholder is also hidden when the request fails
 * or the JSON does not parse.
 */
package com.online.telugunewspapers.abn_andhra;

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

import com.androidnetworking.common.ANRequest.GetRequestBuilder;

import ads.banner.LoaderHelper;

import common.util.text.StringDecoder;

import app.news.model.DuckyItem;

import app.news.model.NewsItem;

import app.news.adapter5.MasterNewsAdapter;

import androidx.appcompat.app.AppCompatActivity;

public class abnAndhra_First extends AppCompatActivity {

    // Data containers
    public final List<List<NewsItem>> nestedItems = new ArrayList<>();
    /**
     * One DuckyItem per top-level category, in response order; index i here matches index i in
     * nestedItems.
     */
    public final List<DuckyItem> items = new ArrayList<>();
    /**
     * One entry per sub-category name, flattened across all categories, so its length can differ
     * from items.
     */
    public final List<String> titles = new ArrayList<>();

    // UI components
    public RecyclerView recyclerView;

    /**
     * Placeholder shown in onCreate and hidden by every path that ends the load: success, parse
     * failure or request error.
     */
    public ImageView progressImage;

    // Adapter
    public MasterNewsAdapter adapter;

    // Decodes one string once when the class is loaded; the result is not used
    static {
        StringDecoder.decode(6370053787356460756L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);
        progressImage = (ImageView) findViewById(R.id.progress_main);
        LoaderHelper.showPlaceholder(progressImage, this);
        recyclerView = findViewById(R.id.horizontal_recyclerView);
        // Built over the still-empty lists so the RecyclerView has an adapter before any data
        // arrives.
        adapter = new MasterNewsAdapter(this,nestedItems,items,titles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Runs last, because the response callback uses recyclerView, adapter and progressImage,
        // which are set above.
        loadNewsData();

    }

    // Fetch data from API
    public final void loadNewsData() {

        // The request URL is a decoded string, not a literal.
        final String newUrl = StringDecoder.decode(6370055037191943892L);

        /// Certificate pinning for web services
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
        .add(StringDecoder.decode(6370054637759985364L), StringDecoder.decode(6370054577630443220L))
        .add(StringDecoder.decode(6370054354292143828L), StringDecoder.decode(6370054294162601684L))
        .add(StringDecoder.decode(6370054070824302292L), StringDecoder.decode(6370054010694760148L))
        .build();
        // Each timeout below is 120 seconds and applies separately to connecting, reading and
        // writing.
        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        okHttpClient.connectTimeout(120L, TimeUnit.SECONDS);
        okHttpClient.readTimeout(120L, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(120L, TimeUnit.SECONDS);
        // With pins set, OkHttp rejects a server whose certificate chain matches none of the three
        // host pins, and the request then ends in onError.
        okHttpClient.certificatePinner(certificatePinner);
        OkHttpClient httpClient = okHttpClient.build();
        // The library is initialized again with this client on every call to loadNewsData.
        AndroidNetworking.initialize(abnAndhra_First.this, httpClient);

        GetRequestBuilder request = AndroidNetworking.get(newUrl);
        // The request also carries the same client explicitly, so it uses these timeouts and pins.
        request.setOkHttpClient(httpClient);
        request.setPriority(Priority.MEDIUM);
        request.build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getJSONArray throws JSONException if the key is missing, which jumps
                            // straight to the catch block with nothing added.
                            JSONArray duckyCategories = response.getJSONArray(StringDecoder.decode(6370056067984094932L));
                            for (int i = 0; i < duckyCategories.length(); i++) {
                                // A fresh list is made for each category before branching, so each
                                // of the three branches below adds exactly one list to
                                // nestedItems.
                                List<NewsItem> newsList = new ArrayList<>();
                                JSONObject categoryObj = duckyCategories.getJSONObject(i);

                                // Parse category
                                DuckyItem category = new DuckyItem(
                                categoryObj.getString(StringDecoder.decode(6370056046509258452L)),
                                categoryObj.getString(StringDecoder.decode(6370055999264618196L))
                                );
                                // The category is added before its news is read, so a
                                // JSONException inside the news loops leaves items one entry
                                // longer than nestedItems.
                                items.add(category);

                                // Parse category news
                                if (categoryObj.has(StringDecoder.decode(6370055939135076052L))) {
                                    JSONArray newsListObj = categoryObj.getJSONArray(StringDecoder.decode(6370055909070304980L));
                                    for (int j = 0; j < newsListObj.length(); j++) {
                                        JSONObject newsObj = newsListObj.getJSONObject(j);
                                        NewsItem newsItem = new NewsItem(
                                        newsObj.getString(StringDecoder.decode(6370055879005533908L)),
                                        newsObj.getString(StringDecoder.decode(6370055836055860948L)),
                                        newsObj.getString(StringDecoder.decode(6370055797401155284L)),
                                        newsObj.getString(StringDecoder.decode(6370055754451482324L)),
                                        newsObj.getString(StringDecoder.decode(6370055732976645844L))
                                        );
                                        newsList.add(newsItem);
                                    }
                                    // nestedItems grows by one list per category, as items
                                    // does, so row i pairs items.get(i) with its own news.
                                    nestedItems.add(newsList);
                                }
                                else if (categoryObj.has(StringDecoder.decode(6370055711501809364L))) {
                                    // Sub-category form: the category has no news array of its
                                    // own, only sub-categories that each hold one.
                                    JSONArray subCategoriesObj = categoryObj.getJSONArray(StringDecoder.decode(6370055647077299924L));
                                    for (int j = 0; j < subCategoriesObj.length(); j++) {
                                        JSONObject subCategoryObj = subCategoriesObj.getJSONObject(j);
                                        // Parse sub-category
                                        String subCategoryName = subCategoryObj.getString(StringDecoder.decode(6370055582652790484L));
                                        // Added even when the sub-category has no news array.
                                        titles.add(subCategoryName);

                                        // Parse sub-category news
                                        if (subCategoryObj.has(StringDecoder.decode(6370055522523248340L))) {
                                            JSONArray subCategoryNewsObj = subCategoryObj.getJSONArray(StringDecoder.decode(6370055492458477268L));
                                            for (int k = 0; k < subCategoryNewsObj.length(); k++) {
                                                JSONObject newsObj = subCategoryNewsObj.getJSONObject(k);
                                                NewsItem newsItem = new NewsItem(
                                                newsObj.getString(StringDecoder.decode(6370055462393706196L)),
                                                newsObj.getString(StringDecoder.decode(6370055419444033236L)),
                                                newsObj.getString(StringDecoder.decode(6370055380789327572L)),
                                                newsObj.getString(StringDecoder.decode(6370055337839654612L)),
                                                newsObj.getString(StringDecoder.decode(6370055316364818132L))
                                                );
                                                // All sub-categories' news goes into the category's
                                                // single list; for example, two sub-categories with
                                                // 3 and 4 stories give 7 items in newsList and 2
                                                // titles.
                                                newsList.add(newsItem);
                                            }
                                        }
                                    }
                                    // Added once after all sub-categories, not once per
                                    // sub-category.
                                    nestedItems.add(newsList);
                                }
                                else {
                                    // A category with neither key still gets an empty list and is
                                    // shown with no stories.
                                    nestedItems.add(newsList);
                                }

                                // Update the nested RecyclerView adapter
                                adapter = new MasterNewsAdapter(abnAndhra_First.this, nestedItems,items,titles);
                                // A new adapter is bound after every category, so a response with
                                // three categories builds it three times, plus the one made in
                                // onCreate.
                                recyclerView.setAdapter(adapter);

                            }
                            // Reached after the loop, including when the category array is empty.
                            LoaderHelper.hideView(progressImage);
                        } catch (JSONException e) {
                            // Categories parsed before the failure stay in the lists and remain
                            // shown by the last adapter set.
                            e.printStackTrace();
                            LoaderHelper.hideView(progressImage);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Covers network, HTTP and pinning failures; the lists stay empty and no
                        // retry is made.
                        LoaderHelper.hideView(progressImage);
                    }
                });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed(); // Call super method to finish activity
    }
    @Override
    public void onStart() {
        // This lifecycle override and the two below only call the superclass method.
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
}
