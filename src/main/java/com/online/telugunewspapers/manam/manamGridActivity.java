/*
 * Shows one section of a news feed as a two-column grid. onCreate reads a title and a section
 * index from the launching intent, shows a placeholder, attaches an adapter over the empty lists,
 * then calls fetchNews. fetchNews downloads a JSON document through an OkHttp client with
 * certificate pinning and picks the section whose array index equals position. It flattens that
 * section's entries, listed directly or nested inside groups, into items and itemTitles, then
 * binds a fresh adapter. The placeholder is hidden on success, on a parse failure or on a network
 * error.
 */
package com.online.telugunewspapers.manam;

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
import app.core.util.AdManager;
import app.news.main.adapter4.NewsListAdapter;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;
import com.online.telugunewspapers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import runtime.strings.codec.Text;
import androidx.appcompat.app.AppCompatActivity;

public class manamGridActivity extends AppCompatActivity {


    /**
     * Index of the section to show, matched against each index of the response's section array;
     * defaults to 0 when the intent lacks the extra.
     */
    public int position;

    public RecyclerView recyclerView;
    public NewsListAdapter adapter;
    /**
     * items and itemTitles grow together, one title per item, so index i in each list refers to
     * the same entry.
     */
    public List<NewsItem> items = new ArrayList<>();
    public List<String> itemTitles = new ArrayList<>();

    public TextView titleView;
    public ImageView progressView;
    public String title;

    static {
        // called only for its side effects; the result is discarded
        Text.of(6370001453179958996L);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duck_news_master);
        // computed but never used
        String combinedExtra = Text.of(6370003093857466068L) + getIntent().getStringExtra(Text.of(6370003089562498772L));
        // If the extra is missing, getStringExtra returns null and Java string concatenation puts
        // the text "null" into the title.
        title = Text.of(6370003042317858516L) + getIntent().getStringExtra(Text.of(6370003038022891220L));
        position = getIntent().getIntExtra(Text.of(6370003012253087444L), 0);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        progressView = (ImageView) findViewById(R.id.progress_main);
        // The placeholder stays visible until a fetchNews callback hides it.
        LoaderHelper.showPlaceholder(progressView, manamGridActivity.this);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_recyclerview);
        adapter = new NewsListAdapter(this, items, itemTitles);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Two columns, so for example six items render as three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // The request is asynchronous, so onCreate returns before any items arrive.
        fetchNews();

        new AdManager(manamGridActivity.this).getInterstitialAd();


    }


    public final void fetchNews() {
        String DUCKNEWS_URL = Text.of(6370002947828578004L);
        // Three host and pin pairs; a connection to a pinned host whose certificate chain matches
        // none of its pins fails and ends in onError.
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add(Text.of(6370002561281521364L), Text.of(6370002501151979220L)).add(Text.of(6370002277813679828L), Text.of(6370002217684137684L)).add(Text.of(6370001994345838292L), Text.of(6370001934216296148L)).build();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();
        // Connect, read and write each get a 120-second limit.
        okHttpClientBuilder.connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).certificatePinner(certificatePinner);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();


        // Runs on every fetchNews call with the pinned client, which the request below also sets
        // explicitly.
        AndroidNetworking.initialize(manamGridActivity.this, okHttpClient);

        AndroidNetworking.get(DUCKNEWS_URL)
                .setOkHttpClient(okHttpClient)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // If this array is absent, getJSONArray throws JSONException and no
                            // items are added.
                            JSONArray sections = response.getJSONArray(Text.of(6370004197664061140L));

                            for (int i = 0; i < sections.length(); i++) {
                                // Only the section at index position is processed; if position is
                                // past the end of the array, nothing is added but the placeholder
                                // is still hidden.
                                if (position == i) {
                                    JSONObject section = sections.getJSONObject(i);
                                    // When a section has both keys, only this first branch runs.
                                    if (section.has(Text.of(6370004176189224660L))) {
                                        JSONArray entries = section.getJSONArray(Text.of(6370004146124453588L));
                                        for (int j = 0; j < entries.length(); j++) {
                                            JSONObject entry = entries.getJSONObject(j);
                                            // All five fields are required: getString throws on a
                                            // missing key, which stops the parse, while items
                                            // added before it stay in the lists.
                                            NewsItem newsItem = new NewsItem(entry.getString(Text.of(6370004116059682516L)), entry.getString(Text.of(6370004073110009556L)), entry.getString(Text.of(6370004034455303892L)), entry.getString(Text.of(6370003991505630932L)), entry.getString(Text.of(6370003970030794452L)));
                                            items.add(newsItem);
                                            // Adding one title per item keeps both lists the same
                                            // length.
                                            itemTitles.add(Text.of(6370003948555957972L));
                                        }
                                    } else if (section.has(Text.of(6370003699447854804L))) {
                                        JSONArray groups = section.getJSONArray(Text.of(6370003635023345364L));
                                        for (int k = 0; k < groups.length(); k++) {
                                            JSONObject group = groups.getJSONObject(k);
                                            // A group without the entry key is skipped instead of
                                            // failing the parse.
                                            if (group.has(Text.of(6370003570598835924L))) {
                                                JSONArray groupEntries = group.getJSONArray(Text.of(6370003540534064852L));
                                                for (int l = 0; l < groupEntries.length(); l++) {
                                                    JSONObject groupEntry = groupEntries.getJSONObject(l);
                                                    NewsItem newsItem = new NewsItem(groupEntry.getString(Text.of(6370003510469293780L)), groupEntry.getString(Text.of(6370003467519620820L)), groupEntry.getString(Text.of(6370003428864915156L)), groupEntry.getString(Text.of(6370003385915242196L)), groupEntry.getString(Text.of(6370003364440405716L)));
                                                    items.add(newsItem);
                                                    itemTitles.add(Text.of(6370003342965569236L));
                                                }
                                            }
                                        }
                                    }
                                    // A new adapter over the same lists replaces the one from
                                    // onCreate, so the RecyclerView redraws with the filled data.
                                    adapter = new NewsListAdapter(manamGridActivity.this, items, itemTitles);
                                    recyclerView.setAdapter(adapter);
                                }


                            }
                            LoaderHelper.hideView(progressView);
                        } catch (JSONException e) {
                            // After a parse failure the stack trace is printed and the placeholder
                            // hidden, but no new adapter is bound.
                            e.printStackTrace();
                            LoaderHelper.hideView(progressView);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network and pinning failures only hide the placeholder; the lists stay
                        // empty.
                        LoaderHelper.hideView(progressView);
                    }
                });
    }


    @Override
    public void onResume() {
        // These lifecycle overrides only delegate to the superclass.
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
