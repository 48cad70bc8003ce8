/*
 * Shows a vertical list of news editions fetched as JSON from one address. onCreate binds the
 * views, attaches a MasterNewsAdapter over three shared lists and calls loadNews. loadNews builds
 * a certificate-pinned OkHttp client with long timeouts and sends one GET request. The response
 * handler walks an array of editions, appending a DuckyItem per edition to headlines, a list of
 * NewsItem objects per edition to groups, and section titles to titles, then rebinds the adapter.
 * A successful parse, a parse failure and a network error all end by hiding the progress view.
 */
package com.online.telugunewspapers.velugu;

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

import app.adapter.MasterNewsAdapter;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;

import androidx.appcompat.app.AppCompatActivity;

import security.strings.codec.StringCipher;

public class velugu_First extends AppCompatActivity {

    public ImageView progressView;
    public RecyclerView recyclerView;
    public MasterNewsAdapter adapter;
    /**
     * One inner list per edition, in the same order as headlines. Only the response handler in
     * loadNews fills it.
     */
    public final List<List<NewsItem>> groups = new ArrayList<>();
    /**
     * One entry per edition, added before that edition's news items are read.
     */
    public final List<DuckyItem> headlines = new ArrayList<>();
    /**
     * One entry per section across all sectioned editions, so its size need not match groups or
     * headlines. An edition with five sections adds five titles.
     */
    public final List<String> titles = new ArrayList<>();

    static {
        // Runs once at class load; the returned value is not used.
        StringCipher.decode(6369927798785799892L);
    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);
        // The progress view is hidden when the request ends.
        LoaderHelper.showPlaceholder(progressView = findViewById(R.id.progress_main), this);
        recyclerView = findViewById(R.id.horizontal_recyclerView);
        // The adapter starts over the still-empty lists. loadNews fills these same list objects
        // and sets a new adapter after each parsed edition.
        adapter = new MasterNewsAdapter(this, groups, headlines, titles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadNews();
    }
    public final void loadNews() {
        String jsonUrl = StringCipher.decode(6369929031441413844L);
        // Three host and pin pairs. OkHttp then refuses a TLS connection to a listed host when
        // that host's certificate chain matches none of its pins.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(StringCipher.decode(6369928649189324500L), StringCipher.decode(6369928589059782356L))
                .add(StringCipher.decode(6369928365721482964L), StringCipher.decode(6369928305591940820L))
                .add(StringCipher.decode(6369928082253641428L), StringCipher.decode(6369928022124099284L))
                .build();

        // Connect, read and write each allow 120 seconds, so a stalled server can keep the
        // progress view up for minutes.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(120L, TimeUnit.SECONDS);
        builder.readTimeout(120L, TimeUnit.SECONDS);
        builder.writeTimeout(120L, TimeUnit.SECONDS);
        builder.certificatePinner(certificatePinner);
        OkHttpClient client = builder.build();
        // Because the client is built and passed here on every call, each call to loadNews
        // replaces the library's global client with a fresh one.
        AndroidNetworking.initialize(this, client);

        ANRequest.GetRequestBuilder request = AndroidNetworking.get(jsonUrl);
        // The request is given the same pinned client that AndroidNetworking was initialized with.
        request.setOkHttpClient(client);
        request.setPriority(Priority.MEDIUM);
        // The listener receives either a parsed JSONObject or an ANError.
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getJSONArray and getString throw JSONException when a key is missing or has
                    // the wrong type. That abandons the rest of the loop and jumps to the catch
                    // block.
                    JSONArray editions = response.getJSONArray(StringCipher.decode(6369930062233564884L));
                    for (int i = 0; i < editions.length(); i++) {
                        List<NewsItem> editionNews = new ArrayList<>();
                        JSONObject edition = editions.getJSONObject(i);
                        // Both headline fields are required. An edition lacking either one stops
                        // parsing here.
                        DuckyItem headline = new DuckyItem(
                                edition.getString(StringCipher.decode(6369930040758728404L)),
                                edition.getString(StringCipher.decode(6369929993514088148L))
                        );
                        headlines.add(headline);
                        // The first has() check wins. An edition that passes both checks takes
                        // only this branch, and its section titles are not collected.
                        if (edition.has(StringCipher.decode(6369929933384546004L))) {
                            JSONArray newsArray = edition.getJSONArray(StringCipher.decode(6369929903319774932L));
                            for (int j = 0; j < newsArray.length(); j++) {
                                JSONObject newsItem = newsArray.getJSONObject(j);
                                editionNews.add(new NewsItem(
                                        newsItem.getString(StringCipher.decode(6369929873255003860L)),
                                        newsItem.getString(StringCipher.decode(6369929830305330900L)),
                                        newsItem.getString(StringCipher.decode(6369929791650625236L)),
                                        newsItem.getString(StringCipher.decode(6369929748700952276L)),
                                        newsItem.getString(StringCipher.decode(6369929727226115796L))
                                ));
                            }
                            // Each edition adds one group, whichever branch runs.
                            groups.add(editionNews);
                        } else if (edition.has(StringCipher.decode(6369929705751279316L))) {
                            // Each element is a section object with a title and an optional item
                            // array. Items from all sections are merged into the single
                            // editionNews list, so section boundaries survive only through titles.
                            JSONArray newsArray = edition.getJSONArray(StringCipher.decode(6369929641326769876L));

                            for (int j = 0; j < newsArray.length(); j++) {
                                JSONObject sectionObj = newsArray.getJSONObject(j);
                                String sectionTitle = sectionObj.getString(StringCipher.decode(6369929576902260436L));
                                // The title is recorded even when the section has no item array,
                                // so an empty section still adds to titles.
                                titles.add(sectionTitle);
                                if (sectionObj.has(StringCipher.decode(6369929516772718292L))) {
                                    JSONArray sectionItems = sectionObj.getJSONArray(StringCipher.decode(6369929486707947220L));
                                    for (int k = 0; k < sectionItems.length(); k++) {
                                        JSONObject newsItem = sectionItems.getJSONObject(k);
                                        NewsItem newsObj = new NewsItem(
                                                newsItem.getString(StringCipher.decode(6369929456643176148L)),
                                                newsItem.getString(StringCipher.decode(6369929413693503188L)),
                                                newsItem.getString(StringCipher.decode(6369929375038797524L)),
                                                newsItem.getString(StringCipher.decode(6369929332089124564L)),
                                                newsItem.getString(StringCipher.decode(6369929310614288084L))
                                        );
                                        editionNews.add(newsObj);
                                    }
                                }
                            }
                            groups.add(editionNews);
                        } else {
                            // An edition with neither array still gets an empty group, which keeps
                            // groups the same length as headlines.
                            groups.add(editionNews);
                        }
                        // The adapter is rebuilt and reattached after every edition. With three
                        // editions, the RecyclerView receives three adapters, and the last one
                        // covers all parsed data.
                        adapter = new MasterNewsAdapter(velugu_First.this, groups, headlines, titles);
                        recyclerView.setAdapter(adapter);
                    }
                    // Reached only after every edition has parsed without error.
                    LoaderHelper.hideView(progressView);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoaderHelper.hideView(progressView);
                }
            }

            @Override
            public void onError(ANError anError) {
                // On a connection error, including a pin mismatch, or an HTTP error, the lists
                // stay empty and only the progress view is hidden.
                LoaderHelper.hideView(progressView);
            }
        });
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
    public void onStart() {
        super.onStart();
    }
}
