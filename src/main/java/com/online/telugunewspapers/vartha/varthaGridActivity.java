/*
 * Shows a two-column grid of news items for one section, chosen by an index passed in the
 * launching intent. onCreate reads a title and a position from the intent, binds the RecyclerView
 * to an adapter over the shared items and titles lists, shows a loading placeholder and calls
 * loadNews. loadNews fetches one JSON document through a certificate-pinned OkHttp client,
 * flattens the articles of the entry at position into items and titles, and installs a fresh
 * adapter over those lists. Each callback path ends by hiding the placeholder.
 */
package com.online.telugunewspapers.vartha;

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

import ads.banner.LoaderHelper;
import app.ui.adapter.NewsAdapter;
import app.core.util.AdManager;
import app.news.model.NewsItem;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;

import androidx.appcompat.app.AppCompatActivity;

public class varthaGridActivity extends AppCompatActivity {


    /**
     * Index of the top-level JSON entry to show, read from the intent and 0 when absent. If it is
     * negative or past the array's end, the loop never matches, no articles are added and the
     * adapter is not replaced.
     */
    public int position;
    public String title;
    public ImageView progressImage;
    public RecyclerView recyclerView;
    public NewsAdapter adapter;
    public TextView titleView;
    /**
     * Both lists grow together, one title per item, so they stay the same length. Neither is
     * cleared in loadNews, so each run appends to what is already there.
     */
    public List<NewsItem> items = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    static {
        // Touches the string decoder once when the class loads.
        util.text.codec.StringDecoder.decode(6369938115297244884L);
    }


    public final void loadNews()
    {

        String url = util.text.codec.StringDecoder.decode(6369939614240831188L);

        // OkHttp fails the TLS handshake for a host matching one of these three patterns when its
        // certificate chain lacks the paired pin, and that failure reaches onError below.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(util.text.codec.StringDecoder.decode(6369939223398807252L), util.text.codec.StringDecoder.decode(6369939163269265108L))
                .add(util.text.codec.StringDecoder.decode(6369938939930965716L), util.text.codec.StringDecoder.decode(6369938879801423572L))
                .add(util.text.codec.StringDecoder.decode(6369938656463124180L), util.text.codec.StringDecoder.decode(6369938596333582036L))
                .build();

        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient().newBuilder();
        // Connect, read and write each get a 120-second limit, so a stalled server keeps the
        // placeholder visible for up to two minutes per phase before onError runs.
        okhttpClientBuilder.connectTimeout(120L, TimeUnit.SECONDS);
        okhttpClientBuilder.readTimeout(120L, TimeUnit.SECONDS);
        okhttpClientBuilder.writeTimeout(120L, TimeUnit.SECONDS);
        okhttpClientBuilder.certificatePinner(certificatePinner);
        OkHttpClient okHttpClient = okhttpClientBuilder.build();

        // Runs on every loadNews call and makes this pinned client the library's default before
        // the request is built.
        AndroidNetworking.initialize(this, okHttpClient);


        ANRequest.GetRequestBuilder request = AndroidNetworking.get(url);
        // The client object itself serves as the request tag, the value the library uses to cancel
        // requests by tag.
        request.setTag(okHttpClient);
        request.setPriority(Priority.MEDIUM);
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray posts = response.getJSONArray(util.text.codec.StringDecoder.decode(6369940915615921876L));
                    // Every entry is visited, but only the one at index position is parsed. With
                    // position 2 and five entries, only the third entry is read.
                    for (int i = 0; i < posts.length(); i++) {
                        if (position == i) {
                            JSONObject post = posts.getJSONObject(i);
                            // An entry holds articles in one of two shapes: directly under a key,
                            // or inside a list of groups that each may hold articles. Groups
                            // without that key are skipped. An entry with neither shape adds
                            // nothing but still gets a new adapter.
                            if (post.has(util.text.codec.StringDecoder.decode(6369940894141085396L))) {
                                JSONArray articles = post.getJSONArray(util.text.codec.StringDecoder.decode(6369940864076314324L));
                                for (int j = 0; j < articles.length(); j++) {
                                    JSONObject article = articles.getJSONObject(j);
                                    // getString throws JSONException if any of the five fields is
                                    // missing. That ends the whole parse: items added before it
                                    // stay in the lists.
                                    NewsItem item = new NewsItem(
                                            article.getString(util.text.codec.StringDecoder.decode(6369940834011543252L)),
                                            article.getString(util.text.codec.StringDecoder.decode(6369940791061870292L)),
                                            article.getString(util.text.codec.StringDecoder.decode(6369940752407164628L)),
                                            article.getString(util.text.codec.StringDecoder.decode(6369940709457491668L)),
                                            article.getString(util.text.codec.StringDecoder.decode(6369940687982655188L)));
                                    items.add(item);
                                    // Each item is paired with the same constant title string,
                                    // whichever article it came from.
                                    titles.add(util.text.codec.StringDecoder.decode(6369940666507818708L));
                                }
                            } else if (post.has(util.text.codec.StringDecoder.decode(6369940391629911764L))) {
                                JSONArray postsArray = post.getJSONArray(util.text.codec.StringDecoder.decode(6369940327205402324L));
                                for (int k = 0; k < postsArray.length(); k++) {
                                    JSONObject group = postsArray.getJSONObject(k);
                                    if (group.has(util.text.codec.StringDecoder.decode(6369940262780892884L))) {
                                        JSONArray articles = group.getJSONArray(util.text.codec.StringDecoder.decode(6369940232716121812L));
                                        for (int j = 0; j < articles.length(); j++) {
                                            JSONObject article = articles.getJSONObject(j);
                                            NewsItem item = new NewsItem(
                                                    article.getString(util.text.codec.StringDecoder.decode(6369940202651350740L)),
                                                    article.getString(util.text.codec.StringDecoder.decode(6369940159701677780L)),
                                                    article.getString(util.text.codec.StringDecoder.decode(6369940121046972116L)),
                                                    article.getString(util.text.codec.StringDecoder.decode(6369940078097299156L)),
                                                    article.getString(util.text.codec.StringDecoder.decode(6369940056622462676L)));
                                            items.add(item);
                                            titles.add(util.text.codec.StringDecoder.decode(6369940035147626196L));
                                        }
                                    }
                                }
                            }
                            // Replaces the adapter made in onCreate with a new one over the same,
                            // now filled, lists.
                            adapter = new NewsAdapter(varthaGridActivity.this, items, titles);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                    // Runs after the loop whether or not any entry matched position.
                    LoaderHelper.hideView(progressImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoaderHelper.hideView(progressImage);
                }
            }

            @Override
            public void onError(ANError error) {
                // Network, HTTP and pinning failures only hide the placeholder and leave the lists
                // as they were.
                LoaderHelper.hideView(progressImage);
            }
        });



    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String geturl = util.text.codec.StringDecoder.decode(6369939760269719252L) + getIntent().getStringExtra(util.text.codec.StringDecoder.decode(6369939755974751956L));

        title = util.text.codec.StringDecoder.decode(6369939708730111700L) + getIntent().getStringExtra(util.text.codec.StringDecoder.decode(6369939704435144404L));
        position = getIntent().getIntExtra(util.text.codec.StringDecoder.decode(6369939678665340628L), 0);
        // The layout has to be set before any findViewById call below, or those calls find no
        // views.
        setContentView(R.layout.duck_news_master);

        titleView = findViewById(R.id.title);
        titleView.setText(title);
        progressImage=findViewById(R.id.progress_main);


        // Shown before the request starts, and hidden only by the request callbacks.
        LoaderHelper.showPlaceholder(progressImage, this);

        recyclerView = findViewById(R.id.vertical_recyclerview);
        // The grid gets an adapter over the still-empty lists, so it has one to render before any
        // data arrives.
        adapter = new NewsAdapter(this, items, titles);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // A grid with two columns per row is the layout manager actually given to the
        // RecyclerView.
        RecyclerView.LayoutManager recylerViewLayoutManager =new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(recylerViewLayoutManager);
        recyclerView.setAdapter(adapter);
        // Called only after recyclerView and progressImage are assigned, because the callbacks use
        // both.
        loadNews();

        // Asks for an interstitial ad right after starting the news request, without waiting for
        // the response.
        new AdManager(this).getInterstitialAd();



    }
    /**
     * These lifecycle overrides only pass through to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
