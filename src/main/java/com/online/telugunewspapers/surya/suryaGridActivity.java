/*
 * Shows a two-column grid of news entries for one category, picked by an int extra in the
 * launching intent. onCreate reads the extras, sets the title, shows a loading placeholder and
 * attaches an adapter over the shared newsItems and keys lists, then calls loadNews and requests
 * an interstitial. loadNews fetches one JSON document through an OkHttp client with certificate
 * pins. It finds the category whose index equals position, appends that category's entries to both
 * lists and attaches a new adapter over them. The placeholder is hidden after a parsed response, a
 * JSON failure or a request error.
 */
package com.online.telugunewspapers.surya;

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

import app.core.util.AdManager;
import com.news.reader.adapter.DuckyHorizontalAdapter;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;

import androidx.appcompat.app.AppCompatActivity;

import strings.text.decoder.StringDecoder;

public class suryaGridActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Only loadNews's callback fills this list and nothing clears it, so a second loadNews call
     * appends after the first call's entries.
     */
    public List<NewsItem> newsItems = new ArrayList<>();
    /**
     * Gets one entry for each NewsItem added, so index i here belongs to index i of newsItems.
     */
    public List<String> keys = new ArrayList<>();
    public DuckyHorizontalAdapter adapter;
    public TextView titleView;
    public ImageView progressView;

    public String title;
    /**
     * Zero-based index into the response's category array, and only that category is shown.
     */
    public int position = 0;

    static {
        // Runs decode once when the class loads and discards the returned value.
        StringDecoder.decode(6369946417469028052L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String link = StringDecoder.decode(6369948045261633236L)
                + getIntent().getStringExtra(StringDecoder.decode(6369948040966665940L));

        // If the extra is absent, getStringExtra returns null and string concatenation appends the
        // text "null".
        title = StringDecoder.decode(6369947993722025684L)
                + getIntent().getStringExtra(StringDecoder.decode(6369947989427058388L));

        // Defaults to 0, so a missing extra selects the first category.
        position = getIntent().getIntExtra(StringDecoder.decode(6369947963657254612L), 0);

        setContentView(R.layout.duck_news_master);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        progressView = (ImageView) findViewById(R.id.progress_main);
        // The placeholder stays visible until loadNews's callback hides it.
        LoaderHelper.showPlaceholder(progressView, this);


        recyclerView = (RecyclerView) findViewById(R.id.vertical_recyclerview);
        // The adapter starts with the still-empty lists, because entries arrive only with the
        // network response.
        adapter = new DuckyHorizontalAdapter(this, newsItems, keys);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // With two columns, entries fill the grid row by row: five items give three rows, and the
        // last row holds one item.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);


        // loadNews only queues the request and returns, so the interstitial request starts while
        // the download is still running.
        loadNews();
        new AdManager(this).loadInterstitial();

    }



    /**
     * Downloads the news list over a pinned connection and fills the grid
     * with the entries of the category at {@code position}.
     */
    public final void loadNews() {

        String url = StringDecoder.decode(6369947899232745172L);

        // Each add pairs a host pattern with a pin. If a connection to a matching host presents no
        // certificate key that matches, OkHttp fails it, and that failure reaches onError.
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        pinnerBuilder.add(
                StringDecoder.decode(6369947525570590420L),
                StringDecoder.decode(6369947465441048276L));
        pinnerBuilder.add(
                StringDecoder.decode(6369947242102748884L),
                StringDecoder.decode(6369947181973206740L));
        pinnerBuilder.add(
                StringDecoder.decode(6369946958634907348L),
                StringDecoder.decode(6369946898505365204L));

        CertificatePinner trustPin = pinnerBuilder.build();

        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each get their own 120-second limit, so a stalled request can
        // wait that long in a phase before onError runs.
        clientBuilder.connectTimeout(120L, unit);
        clientBuilder.readTimeout(120L, unit);
        clientBuilder.writeTimeout(120L, unit);
        clientBuilder.certificatePinner(trustPin);

        OkHttpClient trustClient = clientBuilder.build();
        // Reinitialises the networking library with the pinned client on every call, and the
        // request also sets the same client explicitly.
        AndroidNetworking.initialize(this, trustClient);
        final ANRequest.GetRequestBuilder request = AndroidNetworking.get(url);
        request.setOkHttpClient(trustClient);
        request.setPriority(Priority.MEDIUM);
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // getJSONArray throws JSONException when the key is missing or is not
                            // an array, which jumps to the catch block.
                            JSONArray categories = response.getJSONArray(StringDecoder.decode(6369949140478293716L));
                            for (int i = 0; i < categories.length(); i++) {
                                // Only the pass whose index equals position does any work. If
                                // position is past the end, no entries are added, the adapter
                                // stays as it is and only the placeholder is hidden.
                                if (position == i) {
                                    JSONObject category = categories.getJSONObject(i);
                                    // Two shapes are accepted: items listed directly on the
                                    // category, or groups that each hold items. When the first key
                                    // is present, the second branch is never tried.
                                    if (category.has(StringDecoder.decode(6369949119003457236L))) {
                                        JSONArray catItems = category.getJSONArray(StringDecoder.decode(6369949088938686164L));
                                        for (int j = 0; j < catItems.length(); j++) {
                                            JSONObject catItem = catItems.getJSONObject(j);
                                            // getString throws if any of the five fields is
                                            // missing, and entries appended before that throw
                                            // remain in both lists.
                                            NewsItem newsItem = new NewsItem(
                                                    catItem.getString(StringDecoder.decode(6369949058873915092L)),
                                                    catItem.getString(StringDecoder.decode(6369949015924242132L)),
                                                    catItem.getString(StringDecoder.decode(6369948977269536468L)),
                                                    catItem.getString(StringDecoder.decode(6369948934319863508L)),
                                                    catItem.getString(StringDecoder.decode(6369948912845027028L))
                                            );
                                            newsItems.add(newsItem);
                                            // Every directly listed item gets the same key value.
                                            keys.add(StringDecoder.decode(6369948891370190548L));
                                        }

                                    } else if (category.has(StringDecoder.decode(6369948646557054676L))) {
                                        JSONArray catItems = category.getJSONArray(StringDecoder.decode(6369948582132545236L));
                                        for (int j = 0; j < catItems.length(); j++) {
                                            JSONObject group = catItems.getJSONObject(j);

                                            // A group without the item key is skipped and does not
                                            // fail the parse.
                                            if (group.has(StringDecoder.decode(6369948517708035796L))) {
                                                JSONArray groupItems = group.getJSONArray(StringDecoder.decode(6369948487643264724L));
                                                for (int k = 0; k < groupItems.length(); k++) {
                                                    JSONObject groupItem = groupItems.getJSONObject(k);
                                                    NewsItem newsItem = new NewsItem(
                                                            groupItem.getString(StringDecoder.decode(6369948457578493652L)),
                                                            groupItem.getString(StringDecoder.decode(6369948414628820692L)),
                                                            groupItem.getString(StringDecoder.decode(6369948375974115028L)),
                                                            groupItem.getString(StringDecoder.decode(6369948333024442068L)),
                                                            groupItem.getString(StringDecoder.decode(6369948311549605588L))
                                                    );
                                                    newsItems.add(newsItem);
                                                    keys.add(StringDecoder.decode(6369948290074769108L));
                                                }
                                            }
                                        }
                                    }
                                    // Replaces the adapter from onCreate with one built over the
                                    // same, now filled lists, so the grid shows the new entries.
                                    adapter = new DuckyHorizontalAdapter(suryaGridActivity.this, newsItems, keys);
                                    recyclerView.setAdapter(adapter);
                                }
                            }

                            LoaderHelper.hideView(progressView);
                        } catch (JSONException e) {

                            // After a parse failure the adapter is not replaced, though entries
                            // appended before the failure stay in the lists.
                            e.printStackTrace();
                            LoaderHelper.hideView(progressView);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // the grid stays as it is
                        LoaderHelper.hideView(progressView);
                    }
                });

    }

    /**
     * These lifecycle overrides only call the superclass.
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
