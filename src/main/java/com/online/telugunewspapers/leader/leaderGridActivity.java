/*
 * Shows news articles from a remote JSON feed in a two-column grid under a title taken from the
 * launching intent. onCreate binds the views, shows a loading placeholder and attaches an adapter
 * over the shared items and labels lists. It then calls loadNews and requests an interstitial ad.
 * loadNews fetches the feed asynchronously over a certificate-pinned OkHttp client and appends one
 * NewsItem and one label per parsed article. The grid is rebound as items arrive, and the
 * placeholder is hidden on success, on a parse failure and on a network error.
 */
package com.online.telugunewspapers.leader;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

import app.core.util.StringCipher;
import androidx.appcompat.app.AppCompatActivity;

import ads.banner.LoaderHelper;
import app.core.util.AdManager;

import app.news.model.NewsItem;

import newspaper.app.ui.adapter.NewsListAdapter;

public class leaderGridActivity extends AppCompatActivity {
    public String title;
    public TextView titleView;
    public ImageView progressImage;

    static {
            StringCipher.decrypt(6370005752442222292L);
    }

    public RecyclerView recyclerView;
    public NewsListAdapter adapter;
    /**
     * These lists are passed to every adapter built here. They only ever grow in item/label
     * pairs.
     */
    public List<NewsItem> items = new ArrayList();
    public List<String> labels = new ArrayList();

    /**
     * Needs recyclerView and progressImage set first, because the callbacks use both; onCreate
     * binds them before calling this.
     */
    public final void loadNews() {
        String url = StringCipher.decrypt(6370007259975743188L);
        // Holds three host and pin pairs; a connection to one of those hosts fails its handshake
        // unless the served certificate chain matches that host's pin.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(StringCipher.decrypt(6370006860543784660L), StringCipher.decrypt(6370006800414242516L))
                .add(StringCipher.decrypt(6370006577075943124L), StringCipher.decrypt(6370006516946400980L))
                .add(StringCipher.decrypt(6370006293608101588L), StringCipher.decrypt(6370006233478559444L))
                .build();
        // Connect, read and write are each allowed 120 seconds before the request fails and
        // onError runs.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();

        // The library is initialized with the same client that the request also sets explicitly,
        // so both use the pinned, long-timeout configuration.
        AndroidNetworking.initialize(this, client);
        AndroidNetworking
                .get(url)
                .setOkHttpClient(client)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                            StringCipher.decrypt(6370007972940314324L);
                        String TAG = StringCipher.decrypt(6370007925695674068L) + response;
                        try {
                            // A missing key or a wrong type throws JSONException and ends the
                            // loop. Articles added before the failing one stay in the list.
                            JSONArray articles = response.getJSONArray(StringCipher.decrypt(6370007869861099220L));
                            // Articles are appended to whatever the lists already hold, so a
                            // second call to loadNews adds the feed again after the first batch.
                            for (int i = 0; i < articles.length(); i++) {
                                JSONObject article = articles.getJSONObject(i);
                                // Five string fields are read in a fixed order to build the item;
                                // each getString throws if its key is absent.
                                NewsItem newsItem = new NewsItem(
                                        article.getString(StringCipher.decrypt(6370007848386262740L)),
                                        article.getString(StringCipher.decrypt(6370007805436589780L)),
                                        article.getString(StringCipher.decrypt(6370007766781884116L)),
                                        article.getString(StringCipher.decrypt(6370007723832211156L)),
                                        article.getString(StringCipher.decrypt(6370007702357374676L))
                                );
                                items.add(newsItem);
                                // Every article gets the same label, keeping labels index-aligned
                                // with items.
                                labels.add(StringCipher.decrypt(6370007680882538196L));
                                // A new adapter over the same lists is set after each addition, so
                                // the grid shows items as they are parsed.
                                adapter = new NewsListAdapter(leaderGridActivity.this, items, labels);
                                recyclerView.setAdapter(adapter);
                            }

                            // Runs only after every article was added.
                            LoaderHelper.hideView(progressImage);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            LoaderHelper.hideView(progressImage);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        LoaderHelper.hideView(progressImage);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String extraTitle = StringCipher.decrypt(6370007406004631252L)
                + getIntent().getStringExtra(StringCipher.decrypt(6370007401709663956L));
        // If the extra is missing, getStringExtra returns null and string concatenation appends
        // the text "null" to the prefix.
        title = StringCipher.decrypt(6370007354465023700L)+ getIntent().getStringExtra(StringCipher.decrypt(6370007350170056404L));
        int position = getIntent().getIntExtra(StringCipher.decrypt(6370007324400252628L), 0);

        // The layout must provide the title, progress_main and vertical_recyclerview views looked
        // up below.
        setContentView(R.layout.duck_news_master);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);

        progressImage = (ImageView) findViewById(R.id.progress_main);
        // The placeholder stays visible until one of the loadNews callbacks hides it.
        LoaderHelper.showPlaceholder(progressImage,leaderGridActivity.this);


        recyclerView = (RecyclerView) findViewById(R.id.vertical_recyclerview);
        // The adapter starts over the still-empty lists, so the RecyclerView has an adapter before
        // any data arrives.
        adapter = new NewsListAdapter(this, items, labels);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
       GridLayoutManager layoutManagerGrid   = new GridLayoutManager(this,2 );
        // Items are laid out two per row.
        recyclerView.setLayoutManager(layoutManagerGrid);
        recyclerView.setAdapter(adapter);


        loadNews();
        // The ad request starts right after the fetch begins, without waiting for the feed to
        // load.
        new AdManager(this).getInterstitialAd();

    }

    /**
     * onStart, onPause and onResume only delegate to the superclass.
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


}
