/*
 * Displays a vertical list of news groups fetched as JSON from one pinned HTTPS endpoint. onCreate
 * binds the layout, hands the three shared lists to a MasterNewsAdapter and then calls loadNews.
 * loadNews sends a GET through an OkHttp client with certificate pins and fills the lists from the
 * response. Each category adds one DuckyItem and one inner list of NewsItem, while titles gets one
 * entry per element of a category's alternate array. The progress image is shown in onCreate and
 * hidden on success, on a parse failure or on a network error.
 */
package com.online.telugunewspapers.namaste;

import android.os.Bundle;
import android.widget.ImageView;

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

import app.core.util.adapter.MasterNewsAdapter;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;

import androidx.appcompat.app.AppCompatActivity;

import support.text.strings.ClassLoadHelper;

public class namaste_First extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageView progressImage;
    public MasterNewsAdapter masterAdapter;
    /**
     * One inner list per parsed category, in response order; when parsing finishes without a
     * throw, index i lines up with index i of duckyItems.
     */
    public final List<List<NewsItem>> newsLists = new ArrayList<>();
    public final List<DuckyItem> duckyItems = new ArrayList<>();
    /**
     * Filled across all categories with one string per entry of an alternate array, so its length
     * need not match newsLists or duckyItems.
     */
    public final List<String> titles = new ArrayList<>();
    static {
        // Runs once when the class is first initialized, before onCreate of any instance.
        ClassLoadHelper.loadString(6369985308397893332L);
    }

    public final void loadNews() {
        // The endpoint URL comes from ClassLoadHelper.loadString, as do every JSON key and pin
        // value below.
        String url = ClassLoadHelper.loadString(6369986584003180244L);
        // Each add pairs a host pattern with a pin. A TLS connection to a matching host fails
        // unless the server's certificate chain holds a pinned key, and that failure reaches
        // onError rather than onResponse.
        CertificatePinner certificatePinner =
                new CertificatePinner.Builder()
                .add(ClassLoadHelper.loadString(6369986158801417940L), ClassLoadHelper.loadString(6369986098671875796L))
                .add(ClassLoadHelper.loadString(6369985875333576404L), ClassLoadHelper.loadString(6369985815204034260L))
                .add(ClassLoadHelper.loadString(6369985591865734868L), ClassLoadHelper.loadString(6369985531736192724L))
                .build();
        // Connect, write and read each have their own 120-second limit, so a stalled server can
        // keep the progress image up for several minutes before onError runs.
        OkHttpClient client = new OkHttpClient()
               .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();
        // Re-initializes the library with this client on every call; the request builder is also
        // given the same client explicitly below.
        AndroidNetworking.initialize(this, client);

        ANRequest.GetRequestBuilder requestBuilder = AndroidNetworking
                .get(url);
        requestBuilder.setOkHttpClient(client);
        requestBuilder.setPriority(Priority.MEDIUM);
        requestBuilder
               .build()
               .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                       // A missing key or wrong type throws and ends parsing; categories already
                       // appended stay in the lists.
                       try {
                            // If this top-level array is empty the loop does nothing, the adapter
                            // set in onCreate stays, and only the progress image is hidden.
                            JSONArray categories = response.getJSONArray(ClassLoadHelper.loadString(6369987627680233172L));
                            for (int i = 0; i < categories.length(); i++) {
                                // A fresh list per category, added to newsLists (empty if neither
                                // array key exists).
                                List<NewsItem> currentList = new ArrayList<>();
                                JSONObject category = categories.getJSONObject(i);
                                // duckyItems is appended before the category's items are read, so
                                // a throw later in this category leaves duckyItems one entry
                                // longer than newsLists.
                                DuckyItem containerItem = new DuckyItem(category.getString(ClassLoadHelper.loadString(6369987606205396692L)), category.getString(ClassLoadHelper.loadString(6369987558960756436L)));
                                duckyItems.add(containerItem);
                                // The first array key wins, so a category holding both keys is
                                // read only through this branch.
                                if (category.has(ClassLoadHelper.loadString(6369987498831214292L))) {
                                    JSONArray newsArray = category.getJSONArray(ClassLoadHelper.loadString(6369987468766443220L));
                                    for (int j = 0; j < newsArray.length(); j++) {
                                        JSONObject newsItem = newsArray.getJSONObject(j);
                                        // Five string fields are read in a fixed order; a missing
                                        // field throws JSONException and stops all further
                                        // parsing.
                                        NewsItem item = new NewsItem(
                                                newsItem.getString(ClassLoadHelper.loadString(6369987438701672148L)),
                                                newsItem.getString(ClassLoadHelper.loadString(6369987395751999188L)),
                                                newsItem.getString(ClassLoadHelper.loadString(6369987357097293524L)),
                                                newsItem.getString(ClassLoadHelper.loadString(6369987314147620564L)),
                                                newsItem.getString(ClassLoadHelper.loadString(6369987292672784084L))
                                        );
                                        currentList.add(item);
                                    }
                                    newsLists.add(currentList); // Add the list to newsLists
                                } else if (category.has(ClassLoadHelper.loadString(6369987271197947604L))) {
                                    JSONArray duckyArray = category.getJSONArray(ClassLoadHelper.loadString(6369987206773438164L));
                                    for (int j = 0; j < duckyArray.length(); j++) {
                                        JSONObject duckyItemJson = duckyArray.getJSONObject(j);
                                        // Each entry adds its title even when it has no
                                        // subcategory array.
                                        String duckyItem = duckyItemJson.getString(ClassLoadHelper.loadString(6369987142348928724L));
                                        titles.add(duckyItem);
                                        if (duckyItemJson.has(ClassLoadHelper.loadString(6369987082219386580L))) {
                                            JSONArray duckySubcats = duckyItemJson.getJSONArray(ClassLoadHelper.loadString(6369987052154615508L));
                                            // Subcategories of every entry in this category share
                                            // one currentList. For example, two entries with one
                                            // subcategory each add two titles and one inner list
                                            // of two items.
                                            for (int k = 0; k < duckySubcats.length(); k++) {
                                                JSONObject subcat = duckySubcats.getJSONObject(k);
                                                NewsItem subcatItem = new NewsItem(
                                                        subcat.getString(ClassLoadHelper.loadString(6369987022089844436L)),
                                                        subcat.getString(ClassLoadHelper.loadString(6369986979140171476L)),
                                                        subcat.getString(ClassLoadHelper.loadString(6369986940485465812L)),
                                                        subcat.getString(ClassLoadHelper.loadString(6369986897535792852L)),
                                                        subcat.getString(ClassLoadHelper.loadString(6369986876060956372L))
                                                );
                                                currentList.add(subcatItem);
                                            }
                                        }
                                    }
                                    newsLists.add(currentList); // Add the list to newsLists
                                } else {
                                    newsLists.add(currentList);
                                }
                                // Initialize and set the adapter
                               masterAdapter = new MasterNewsAdapter(namaste_First.this, newsLists, duckyItems, titles);
                                // A new adapter over the same three lists is built and set after
                                // each category, so the view is rebound once per category and
                                // shows what has been parsed so far.
                                recyclerView.setAdapter(masterAdapter);
                            }
                           // Reached only after every category has parsed; the catch below hides
                           // the image on the failure path.
                           LoaderHelper.hideView(progressImage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LoaderHelper.hideView(progressImage);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Network, timeout and pin failures end here; the lists stay as they were
                        // and no message is shown.
                        LoaderHelper.hideView(progressImage);
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.news_main);
        // Must be bound before loadNews runs, since both callbacks hide this view.
        progressImage=(ImageView) findViewById(R.id.progress_main);
       // Shown before the request starts; hidden when the request ends.
       LoaderHelper.showPlaceholder(progressImage,this);
        recyclerView = findViewById(R.id.horizontal_recyclerView);

        // The adapter shares the live list objects that loadNews later fills, so it starts with no
        // rows.
        masterAdapter = new MasterNewsAdapter(this, newsLists, duckyItems, titles);
        // Vertical and not reversed, so the outer list scrolls top to bottom through the
        // categories.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(masterAdapter);
        // Initialize the Adapter and assign it to the RecyclerView

        loadNews();
    }

    @Override
    public void onPause() {
        // Only defers to the superclass; nothing is saved or restored across pause and resume.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Like onPause and onResume, this adds nothing beyond the superclass call.
        super.onStart();
    }
}
