/*
 * Shows one category of news items from a remote JSON feed as a two-column grid. onCreate reads
 * the category position and heading from the launching intent, wires the RecyclerView to an
 * adapter over the shared items and labels lists, shows a progress placeholder, then calls
 * loadNews. loadNews fetches the feed through an OkHttp client with certificate pinning and long
 * timeouts, appends parsed entries to the same two lists and installs a fresh adapter over them.
 * The placeholder is hidden on success, on parse failure and on network error.
 */
package com.online.telugunewspapers.aprabha;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.androidnetworking.common.ANRequest.GetRequestBuilder;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.core.util.AdManager;
import app.news.feed.horizontal.NewsListAdapter;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;

import app.core.util.Strings;

import androidx.appcompat.app.AppCompatActivity;

public class aPrabhaGridActivity extends AppCompatActivity {
    static {
        Strings.get(6370034039096833748L);
    }

    /**
     * Filled only by the response handler in loadNews; each added NewsItem is paired with one
     * entry in labels at the same position, so the adapter can read both by index.
     */
    public List<NewsItem> items = new ArrayList<>();
    public List<String> labels  = new ArrayList<>();

    public RecyclerView             recyclerView;
    public NewsListAdapter          adapter;
    public TextView                 titleView;
    public ImageView progressView;
    /**
     * Position of the category to show in the feed's category array, taken from the intent extra;
     * 0 when the extra is absent.
     */
    public int index;
    public String title;

    /**
     * Must run after recyclerView, progressView and index are set, since the callbacks use them;
     * onCreate keeps that order. The request is asynchronous, so the method returns before any
     * item is added.
     */
    public final void loadNews()
    {
        final String url = Strings.get(6370035546630354644L);
        CertificatePinner.Builder builder = new CertificatePinner.Builder();


        // Three host and pin pairs; for a host listed here, a certificate chain matching none of
        // its pins makes the request fail and reach onError.
        builder.add(Strings.get(6370035147198396116L),Strings.get(6370035087068853972L));
        builder.add(Strings.get(6370034863730554580L),Strings.get(6370034803601012436L));
        builder.add(Strings.get(6370034580262713044L),Strings.get(6370034520133170900L));
        CertificatePinner certificatePinner = builder.build();

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        httpClientBuilder.connectTimeout(120, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(120, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(120, TimeUnit.SECONDS);
        httpClientBuilder.certificatePinner(certificatePinner);
        OkHttpClient httpClient = httpClientBuilder.build();
        // Initializes the networking library with this client; the request below is also given the
        // same client directly.
        AndroidNetworking.initialize(this, httpClient);

        GetRequestBuilder getRequest = AndroidNetworking.get(url);
        getRequest.setOkHttpClient(httpClient);
        getRequest.setPriority(Priority.MEDIUM);
        getRequest.build().getAsJSONObject(new JSONObjectRequestListener() {



            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    JSONArray cats = jsonObject.getJSONArray(Strings.get(6370036848005445332L));
                    // Walks every category only to find the one at index; an index past the end
                    // matches nothing, leaving the grid empty while the placeholder is still
                    // hidden below.
                    for (int c = 0; c<cats.length(); c++)
                    {
                        // Only the category at the requested index is shown
                        if (index == c)
                        {

                            JSONObject cat = cats.getJSONObject(c);
                            // Two feed shapes are handled: a category holding a flat item array,
                            // or one holding groups that each hold their own entry array; the
                            // first key wins when both are present.
                            if (cat.has(Strings.get(6370036826530608852L)))
                            {
                                JSONArray items = cat.getJSONArray(Strings.get(6370036796465837780L));
                                for (int i=0; i<items.length(); i++)
                                {
                                    JSONObject item = items.getJSONObject(i);

                                    // getString throws JSONException if any of the five fields is
                                    // missing, which stops parsing; items already added stay in
                                    // the lists but the new adapter below is not installed.
                                    NewsItem newsItem = new NewsItem(item.getString(Strings.get(6370036766401066708L)), item.getString(Strings.get(6370036723451393748L))
                                            , item.getString(Strings.get(6370036684796688084L)), item.getString(Strings.get(6370036641847015124L)), item.getString(Strings.get(6370036620372178644L)));
                                    aPrabhaGridActivity.this.items.add(newsItem);
                                    labels.add(Strings.get(6370036598897342164L));

                                }


                            }
                            else if (cat.has(Strings.get(6370036324019435220L)))
                            {
                                JSONArray items = cat.getJSONArray(Strings.get(6370036259594925780L));
                                for (int i=0; i<items.length(); i++)
                                {

                                    JSONObject item = items.getJSONObject(i);
                                    // Groups without the nested array are skipped without error.
                                    if (item.has(Strings.get(6370036195170416340L)))
                                    {
                                        JSONArray arr = item.getJSONArray(Strings.get(6370036165105645268L));
                                        for (int j = 0; j < arr.length(); j++) {
                                            JSONObject entry = arr.getJSONObject(j);
                                            NewsItem newsItem = new NewsItem(entry.getString(Strings.get(6370036135040874196L)), entry.getString(Strings.get(6370036092091201236L))
                                                    , entry.getString(Strings.get(6370036053436495572L)), entry.getString(Strings.get(6370036010486822612L)), entry.getString(Strings.get(6370035989011986132L)));
                                            aPrabhaGridActivity.this.items.add(newsItem);
                                            labels.add(Strings.get(6370035967537149652L));
                                        }

                                    }
                                }
                            }
                            // Replaces the adapter from onCreate with one over the same field
                            // lists, so the grid redraws with the parsed entries; for example, an
                            // index of 1 with three categories installs it once, right after
                            // category 1 is parsed.
                            adapter = new NewsListAdapter(aPrabhaGridActivity.this, items, labels);
                            recyclerView.setAdapter(adapter);
                        }

                    }

                    // Reached whether or not a category matched.
                    LoaderHelper.hideView(progressView);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoaderHelper.hideView(progressView);
                }
            }

            @Override
            public void onError(ANError anError) {
                LoaderHelper.hideView(progressView);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String heading = Strings.get(6370035692659242708L) + getIntent().getStringExtra(Strings.get(6370035688364275412L));
        // A missing extra makes getStringExtra return null, which the concatenation appends as the
        // text null.
        title = Strings.get(6370035641119635156L) + getIntent().getStringExtra(Strings.get(6370035636824667860L));
        index = getIntent().getIntExtra(Strings.get(6370035611054864084L), 0);
        setContentView(R.layout.duck_news_master);

        titleView = findViewById(R.id.title);
        titleView.setText(title);
        progressView = findViewById(R.id.progress_main);
        LoaderHelper.showPlaceholder(progressView, this);


        recyclerView = findViewById(R.id.vertical_recyclerview);
        adapter = new NewsListAdapter(this, items, labels);
        LinearLayoutManager     layoutManager = new LinearLayoutManager(aPrabhaGridActivity.this, RecyclerView.VERTICAL, false);
        // Lays the items out in a grid of two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(aPrabhaGridActivity.this,2));
        // Starts with an adapter over the still-empty lists, so the view has one before the
        // response arrives.
        recyclerView.setAdapter(adapter);
        loadNews();
        // Interstitial loading starts right after the news request is issued, without waiting for
        // it.
        new AdManager(aPrabhaGridActivity.this).loadInterstitial();
    }



    /**
     * Only forwards to the superclass, as do onResume and onStart; the lists are neither cleared
     * nor reloaded, so a resumed screen keeps what the first load added.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
