/*
 * Shows one section of a remote JSON news feed as a two-column grid. onCreate reads a section
 * index and a heading from the launching intent, wires the views and an empty adapter, then calls
 * loadData. loadData fetches the feed over a certificate-pinned OkHttp client, and its response
 * callback fills the items and titles lists from the section whose index equals position. The
 * activity and each adapter built over them share those two lists, and every listener outcome
 * (success, JSON error or network error) hides the progress placeholder.
 */
package com.online.telugunewspapers.abn_andhra;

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

import app.news.model.NewsItem;
import app.news.adapter5.NewsListAdapter;

import androidx.appcompat.app.AppCompatActivity;

public class abnAndhraGridActivity extends AppCompatActivity {
    public ImageView progressImage;
    public RecyclerView recyclerView;
    public NewsListAdapter adapter;
    public int position;
    /**
     * items and titles are parallel: each parsed item appends exactly one title, so index i in
     * both lists describes the same card.
     */
    public List<NewsItem> items = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public TextView titleView;
    public String title;

    static {
        strings.protect.runtime.StringDecoder.decode(6370057107366180564L);
    }

    /**
     * Needs recyclerView, progressImage and position to be set first because the callbacks use all
     * three. The request is asynchronous, so this method returns before any item is added.
     */
    public final void loadData() {
        String url = strings.protect.runtime.StringDecoder.decode(6370058614899701460L);
        // There are three host/pin pairs. OkHttp rejects a TLS connection to a listed host when
        // its certificate chain matches none of that host's pins, and that failure arrives in
        // onError rather than onResponse.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(strings.protect.runtime.StringDecoder.decode(6370058215467742932L), strings.protect.runtime.StringDecoder.decode(6370058155338200788L))
                .add(strings.protect.runtime.StringDecoder.decode(6370057931999901396L), strings.protect.runtime.StringDecoder.decode(6370057871870359252L))
                .add(strings.protect.runtime.StringDecoder.decode(6370057648532059860L), strings.protect.runtime.StringDecoder.decode(6370057588402517716L)).build();

        // The 120-second limits apply separately to connecting, reading and writing, so a stalled
        // server can keep the placeholder visible for up to two minutes in a phase.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();

        // initialize sets the library's default client, and setOkHttpClient also attaches the same
        // pinned client to this particular request.
        AndroidNetworking.initialize(this, okHttpClient);
        AndroidNetworking.get(url)
                .setOkHttpClient(okHttpClient)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray sections = response.getJSONArray(strings.protect.runtime.StringDecoder.decode(6370059916274792148L));
                            // Only the section at the position passed in the intent is shown
                            for (int i = 0; i < sections.length(); i++) {
                                // If position is negative or not below sections.length(), this
                                // branch never runs and the lists stay empty. For example, with 3
                                // sections and position 5 only the placeholder is hidden and the
                                // grid stays blank.
                                if (position == i) {
                                    JSONObject jsonObject = sections.getJSONObject(i);
                                    // The two keys are tried in order with else-if, so a section
                                    // holding both is read only through the first. A section
                                    // holding neither adds nothing but still gets a fresh adapter
                                    // below.
                                    if (jsonObject.has(strings.protect.runtime.StringDecoder.decode(6370059894799955668L))) {
                                        JSONArray itemNews = jsonObject.getJSONArray(strings.protect.runtime.StringDecoder.decode(6370059864735184596L));
                                        for (int j = 0; j < itemNews.length(); j++) {
                                            JSONObject newsObject = itemNews.getJSONObject(j);
                                            // getString throws if any field is missing. That ends
                                            // parsing for the whole response, while items added
                                            // before the throw stay in the list.
                                            NewsItem newsItem = new NewsItem(
                                                    newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059834670413524L)),
                                                    newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059791720740564L)),
                                                    newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059753066034900L)),
                                                    newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059710116361940L)),
                                                    newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059688641525460L))
                                            );
                                            items.add(newsItem);
                                            // Every title appended in this branch is the same
                                            // constant string, which keeps titles the same length
                                            // as items.
                                            titles.add(strings.protect.runtime.StringDecoder.decode(6370059667166688980L));
                                        }
                                    } else if (jsonObject.has(strings.protect.runtime.StringDecoder.decode(6370059392288782036L))) {
                                        // Feature sections nest one level deeper: each feature
                                        // object may carry its own news array, and features
                                        // without it are skipped.
                                        JSONArray itemFeature = jsonObject.getJSONArray(strings.protect.runtime.StringDecoder.decode(6370059327864272596L));
                                        for (int j = 0; j < itemFeature.length(); j++) {
                                            JSONObject featureObject = itemFeature.getJSONObject(j);
                                            if (featureObject.has(strings.protect.runtime.StringDecoder.decode(6370059263439763156L))) {
                                                JSONArray itemNews = featureObject.getJSONArray(strings.protect.runtime.StringDecoder.decode(6370059233374992084L));
                                                for (int k = 0; k < itemNews.length(); k++) {
                                                    JSONObject newsObject = itemNews.getJSONObject(k);
                                                    NewsItem newsItem = new NewsItem(
                                                            newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059203310221012L)),
                                                            newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059160360548052L)),
                                                            newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059121705842388L)),
                                                            newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059078756169428L)),
                                                            newsObject.getString(strings.protect.runtime.StringDecoder.decode(6370059057281332948L))
                                                    );
                                                    items.add(newsItem);
                                                    // The nested branch appends its own constant title
                                                    // per item, so list lengths stay equal here too.
                                                    titles.add(strings.protect.runtime.StringDecoder.decode(6370059035806496468L));
                                                }
                                            }
                                        }
                                    }
                                    // A new adapter over the same two lists replaces the one from
                                    // onCreate, binding every item collected for this section.
                                    // This happens at most once because only one index can match.
                                    adapter = new NewsListAdapter(abnAndhraGridActivity.this, items, titles);
                                    recyclerView.setAdapter(adapter);
                                }
                            }
                            // Hidden after the loop whether or not any section matched.
                            ads.banner.LoaderHelper.hideView(progressImage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parsing errors also hide the placeholder. If the throw happens
                            // inside the matching section, the adapter replacement above is
                            // skipped.
                            ads.banner.LoaderHelper.hideView(progressImage);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Network failures, including a pin mismatch or a timeout, leave the grid
                        // with whatever the lists already held, which is empty on a first load.
                        ads.banner.LoaderHelper.hideView(progressImage);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url=strings.protect.runtime.StringDecoder.decode(6370058760928589524L)+ getIntent().getStringExtra(strings.protect.runtime.StringDecoder.decode(6370058756633622228L));
        // getStringExtra returns null when the extra is absent, and string concatenation then
        // appends the text "null" to the heading.
        title=strings.protect.runtime.StringDecoder.decode(6370058709388981972L)+getIntent().getStringExtra(strings.protect.runtime.StringDecoder.decode(6370058705094014676L));

        // A missing extra defaults to 0, which selects the first section.
        position = getIntent().getIntExtra(strings.protect.runtime.StringDecoder.decode(6370058679324210900L), 0);
        setContentView(R.layout.duck_news_master);
        recyclerView = findViewById(R.id.vertical_recyclerview);
        // An empty adapter is attached before any data arrives, and it holds the same list objects
        // the response callback later fills.
        adapter = new NewsListAdapter(this, items, titles);
        titleView=findViewById(R.id.title);
        titleView.setText(title);

        // progressImage is assigned inside this call. It must be set before loadData, because
        // every listener branch hides it.
        ads.banner.LoaderHelper.showPlaceholder(progressImage=findViewById(R.id.progress_main),this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Grid with two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // loadData runs after the views and position are ready. Because it returns at once, the
        // interstitial load starts while the feed is still downloading.
        loadData();
        new app.core.util.AdManager(this).loadInterstitial();
    }

    /**
     * These lifecycle overrides only defer to the superclass. Nothing here cancels the feed
     * request, so its callbacks can still run after the activity is paused.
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
