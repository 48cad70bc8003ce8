/*
 * Activity that shows a two-column grid of news items fetched as JSON from a remote feed. onCreate
 * reads a title and a selected index from the launching Intent, sets up the views with an adapter
 * over the empty items and names lists, then calls loadNews. loadNews sends an asynchronous GET
 * through an OkHttp client with pinned certificates. Its listener takes the top-level entry at
 * selectedIndex, flattens that entry's nested arrays into NewsItem objects with a matching label
 * in names, installs a fresh adapter and hides the progress view.
 */
package com.online.telugunewspapers.navatelangana;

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

import news.home.feed.adapter.DuckyHorizontalAdapter;
import app.news.model.NewsItem;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import ads.banner.LoaderHelper;
import app.core.util.AdManager;

import androidx.appcompat.app.AppCompatActivity;

public class navatgGridActivity extends AppCompatActivity {

    /**
     * Appended to only by the response handler, always together with names, so both lists keep the
     * same length and matching positions.
     */
    public List<NewsItem> items = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    public RecyclerView recyclerView;
    public DuckyHorizontalAdapter adapter;
    public TextView titleView;
    public ImageView progressView;
    public String title;
    /**
     * Position in the feed's top-level array whose content is shown; it comes from the Intent and
     * defaults to 0.
     */
    public int selectedIndex;

    static {
        util.text.codec.StringDecoder.decode(6369978612543878868L);
    }

    /**
     * Returns at once; the results arrive later on the listener. It appends to items and names
     * without clearing them first, and every outcome (success, parse failure or request error)
     * ends by hiding progressView.
     */
    public final void loadNews() {
        String url   = util.text.codec.StringDecoder.decode(6369980124372367060L);

        // Three host and pin pairs. A connection to one of these hosts fails if its certificate
        // chain matches none of that host's pins, and the failure reaches onError.
        CertificatePinner certificatePinner =
                new CertificatePinner.Builder()
                        .add(util.text.codec.StringDecoder.decode(6369979720645441236L), util.text.codec.StringDecoder.decode(6369979660515899092L))
                        .add(util.text.codec.StringDecoder.decode(6369979437177599700L), util.text.codec.StringDecoder.decode(6369979377048057556L))
                        .add(util.text.codec.StringDecoder.decode(6369979153709758164L), util.text.codec.StringDecoder.decode(6369979093580216020L))
                        .build();


        // Connect, read and write each get a 120-second limit, so a stalled request can keep the
        // placeholder visible for up to two minutes per phase.
        OkHttpClient client =new OkHttpClient().newBuilder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();

        // AndroidNetworking is initialized on every call, before the request is built from it.
        AndroidNetworking.initialize(this, client);

        ANRequest.GetRequestBuilder request =AndroidNetworking.get(url);

        // The same client is passed both to initialize and to this request, so the request uses
        // the pinning and timeouts configured above.
        request.setOkHttpClient(client);
        request.setPriority(Priority.MEDIUM);

        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray articlesArray =response.getJSONArray(util.text.codec.StringDecoder.decode(6369981374207850196L));
                    // Every entry is scanned, but only the one whose position equals selectedIndex
                    // is used. With an out-of-range index nothing is added, and the progress view
                    // is still hidden after the loop.
                    for(int i =0; i < articlesArray.length(); i++) {

                        if (selectedIndex ==i){
                            JSONObject entry =articlesArray.getJSONObject(i);

                            // An entry can take two shapes: a flat array of articles under the
                            // first key, or otherwise a nested array whose elements may hold their
                            // own video arrays. An entry with neither key adds no items, but the
                            // adapter below is still replaced.
                            if (entry.has(util.text.codec.StringDecoder.decode(6369981352733013716L))){
                                JSONArray subarticleArray = entry.getJSONArray(util.text.codec.StringDecoder.decode(6369981322668242644L));

                                for (int j=0;j< subarticleArray.length();j++){
                                    JSONObject subarticle = subarticleArray.getJSONObject(j);
                                    // getString throws JSONException if any of the five fields is
                                    // missing. That abandons the rest of the parse, so items added
                                    // before it stay in the lists and no new adapter is set.
                                    NewsItem item = new NewsItem(subarticle.getString(util.text.codec.StringDecoder.decode(6369981292603471572L))
                                            , subarticle.getString(util.text.codec.StringDecoder.decode(6369981249653798612L))
                                            , subarticle.getString(util.text.codec.StringDecoder.decode(6369981210999092948L))
                                            , subarticle.getString(util.text.codec.StringDecoder.decode(6369981168049419988L))
                                            , subarticle.getString(util.text.codec.StringDecoder.decode(6369981146574583508L)));
                                    items.add(item);
                                    // Every item from this branch gets the same fixed label.
                                    names.add(util.text.codec.StringDecoder.decode(6369981125099747028L));
                                }
                            }
                            else if (entry.has(util.text.codec.StringDecoder.decode(6369980875991643860L))){
                                JSONArray subarticleArray = entry.getJSONArray(util.text.codec.StringDecoder.decode(6369980811567134420L));
                                for (int j =0; j < subarticleArray.length(); j ++) {
                                    JSONObject subarticle= subarticleArray.getJSONObject(j);
                                    // Sub-articles without the video key are skipped quietly.
                                    if (subarticle.has(util.text.codec.StringDecoder.decode(6369980747142624980L))){
                                        JSONArray videoArray = subarticle.getJSONArray(util.text.codec.StringDecoder.decode(6369980717077853908L));
                                        for(int k=0;k<videoArray.length();k++){
                                            JSONObject video=videoArray.getJSONObject(k);
                                            NewsItem
                                                    item = new NewsItem(video.getString(util.text.codec.StringDecoder.decode(6369980687013082836L))
                                                            , video.getString(util.text.codec.StringDecoder.decode(6369980644063409876L))
                                                            , video.getString(util.text.codec.StringDecoder.decode(6369980605408704212L))
                                                            , video.getString(util.text.codec.StringDecoder.decode(6369980562459031252L))
                                                            , video.getString(util.text.codec.StringDecoder.decode(6369980540984194772L)));
                                            items.add(item);
                                            names.add(util.text.codec.StringDecoder.decode(6369980519509358292L));
                                        }
                                    }
                                }
                            }
                            // A new adapter is built over the same lists instead of notifying the
                            // adapter created in onCreate, which also holds these lists.
                            adapter = new DuckyHorizontalAdapter(navatgGridActivity.this, items,names);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                    LoaderHelper.hideView(progressView);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoaderHelper.hideView(progressView);
                }
            }
            @Override
            public void onError(ANError anError) {
                // On a request error no items are added and the grid stays empty.
                LoaderHelper.hideView(progressView);
            }
        });
    }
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = util.text.codec.StringDecoder.decode(6369980270401255124L)+ getIntent().getStringExtra(util.text.codec.StringDecoder.decode(6369980266106287828L));
        title = util.text.codec.StringDecoder.decode(6369980218861647572L)+ getIntent().getStringExtra(util.text.codec.StringDecoder.decode(6369980214566680276L));
        // Without this extra, the first feed entry (index 0) is shown.
        selectedIndex =getIntent().getIntExtra(util.text.codec.StringDecoder.decode(6369980188796876500L), 0);
        setContentView(R.layout.duck_news_master);
        titleView= findViewById(R.id.title);
        titleView.setText(title);
        // progressView is assigned inside the argument, so the field is already set when
        // showPlaceholder runs and when the loadNews callbacks later hide it.
        LoaderHelper.showPlaceholder(progressView = findViewById(R.id.progress_main), this);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_recyclerview);
        adapter = new DuckyHorizontalAdapter(this, items, names);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Two columns.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // This call must come after recyclerView and progressView are assigned, because its
        // callbacks use both.
        loadNews();
        // The interstitial ad starts loading at the same time as the news request.
        new AdManager(this).loadInterstitial();
    }
}
