/*
 * Shows a two-column grid of news items for one section chosen by an intent position. onCreate
 * reads the title and position extras, attaches an adapter over the shared items and headers
 * lists, then calls loadNews, which fetches a JSON object through a certificate-pinned OkHttp
 * client. Only the entry at position in the response's top-level array is parsed, either as a flat
 * item array or as groups of item arrays. Each parsed NewsItem is appended together with one
 * header string, and progressImage is passed to LoaderHelper.hideView on success, parse failure
 * and network error alike.
 */
package com.online.telugunewspapers.namaste;

import android.content.Intent;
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

import app.core.util.Decoder;

import com.news.paper.adapter.NewsListAdapter;

import app.core.util.AdManager;

import ads.banner.LoaderHelper;

import app.news.model.NewsItem;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

public class namasteGridActivity extends AppCompatActivity {
    public TextView titleView;
    public ImageView progressImage;
    public RecyclerView recyclerView;
    /**
     * Appended to only by loadNews and passed, with headers, to every NewsListAdapter built in
     * this class.
     */
    public List<NewsItem> items = new ArrayList<>();

    /**
     * Kept parallel to items: each item add is followed by one header add, so index i in both
     * lists refers to the same entry.
     */
    public List<String> headers = new ArrayList<>();
    public NewsListAdapter adapter;
    /**
     * Index into the response's top-level array, read from the intent with a default of 0, so a
     * missing extra selects the first entry.
     */
    public int position;
    public String title;

    static {
        Decoder.decode(6369987808068859604L);
    }

    /**
     * Builds its own client and issues one asynchronous GET; the listener below fills items and
     * headers and attaches a fresh adapter.
     */
    private void loadNews() {
        StringBuilder websiteStringBuilder = new StringBuilder();
        websiteStringBuilder.append(Decoder.decode(6369989341372184276L));

        String website = websiteStringBuilder.toString();

        // Each of the three host patterns is bound to one pin; a TLS connection to a matching host
        // whose certificate chain carries none of its pins fails, which reaches onError rather
        // than onResponse.
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        pinnerBuilder.add(Decoder.decode(6369988916170421972L), Decoder.decode(6369988856040879828L));
        pinnerBuilder.add(Decoder.decode(6369988632702580436L), Decoder.decode(6369988572573038292L));
        pinnerBuilder.add(Decoder.decode(6369988349234738900L), Decoder.decode(6369988289105196756L));
        CertificatePinner certificatePinner = pinnerBuilder.build();
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // Each phase allows 120 seconds, so on a stalled connection the progress image can stay up
        // for up to two minutes per phase before onError runs.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.certificatePinner(certificatePinner);
        OkHttpClient okHttpClient = builder.build();
        // The pinned client is both registered globally and set on this request, so the GET goes
        // through the pinned configuration.
        AndroidNetworking.initialize(namasteGridActivity.this, okHttpClient);
        ANRequest.GetRequestBuilder anRequestBuilder = AndroidNetworking.get(website);
        anRequestBuilder.setOkHttpClient(okHttpClient);
        anRequestBuilder.setPriority(Priority.MEDIUM);
       final   ANRequest anRequest = anRequestBuilder.build();

        anRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray(Decoder.decode(6369990591207667412L));

                    // Every index is visited even after the match; if position is at or past the
                    // array length, no entry matches, no adapter is replaced and only the progress
                    // image is hidden.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // only the entry at the selected position is shown
                        if (position == i) {

                            JSONObject entry = jsonArray.getJSONObject(i);

                            // The first key is checked first, so an entry holding both shapes is
                            // read only as a flat item list.
                            if (entry.has(Decoder.decode(6369990569732830932L))) {

                                JSONArray itemArray = entry.getJSONArray(Decoder.decode(6369990539668059860L));
                                for (int j = 0; j < itemArray.length(); j++) {
                                    JSONObject itemObject = itemArray.getJSONObject(j);
                                    // A missing field makes getString throw JSONException, which
                                    // stops parsing at that item and skips setting the new
                                    // adapter; the catch below refreshes the one attached.
                                    NewsItem item = new NewsItem(itemObject.getString(Decoder.decode(6369990509603288788L)), itemObject.getString(Decoder.decode(6369990466653615828L)), itemObject.getString(Decoder.decode(6369990427998910164L)), itemObject.getString(Decoder.decode(6369990385049237204L)), itemObject.getString(Decoder.decode(6369990363574400724L)));
                                    items.add(item);
                                    // Every item in this branch gets the same header string.
                                    headers.add(Decoder.decode(6369990342099564244L));
                                }

                            } else if (entry.has(Decoder.decode(6369990092991461076L))) {

                                JSONArray groupArray = entry.getJSONArray(Decoder.decode(6369990028566951636L));
                                for (int j = 0; j < groupArray.length(); j++) {
                                    JSONObject group = groupArray.getJSONObject(j);

                                    // Groups without the item key are skipped, so an entry whose
                                    // groups all lack it adds no items yet still gets a new
                                    // adapter below.
                                    if (group.has(Decoder.decode(6369989964142442196L))) {
                                        JSONArray groupItems = group.getJSONArray(Decoder.decode(6369989934077671124L));


                                        for (int k = 0; k < groupItems.length(); k++) {
                                            JSONObject groupItem = groupItems.getJSONObject(k);
                                            NewsItem item = new NewsItem(groupItem.getString(Decoder.decode(6369989904012900052L)), groupItem.getString(Decoder.decode(6369989861063227092L)), groupItem.getString(Decoder.decode(6369989822408521428L)), groupItem.getString(Decoder.decode(6369989779458848468L)), groupItem.getString(Decoder.decode(6369989757984011988L)));
                                            items.add(item);
                                            headers.add(Decoder.decode(6369989736509175508L));
                                        }
                                    }
                                }

                            }

                            // The new adapter wraps the same lists as the one from onCreate, now
                            // holding the appended items.
                            adapter = new NewsListAdapter(namasteGridActivity.this, items, headers);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                    LoaderHelper.hideView(progressImage);

                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    LoaderHelper.hideView(progressImage);

                }


            }


            // A failure leaves the initial empty grid in place.
            @Override
            public void onError(ANError anError) {
                LoaderHelper.hideView(progressImage);
            }


        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String home= Decoder.decode(6369989487401072340L) +intent.getStringExtra(Decoder.decode(6369989483106105044L));
        // getStringExtra returns null for an absent extra, and string concatenation then appends
        // the text null to the title.
        title =Decoder.decode(6369989435861464788L) + intent.getStringExtra(Decoder.decode(6369989431566497492L));
        position = intent.getIntExtra(Decoder.decode(6369989405796693716L), 0);
        setContentView(R.layout.duck_news_master);
        titleView = findViewById(R.id.title);
        titleView.setText(title);
        progressImage = findViewById(R.id.progress_main);
        LoaderHelper.showPlaceholder(progressImage, this);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_recyclerview);
        // An empty adapter is attached first so the grid is bound before the request returns.
        adapter = new NewsListAdapter(this, items, headers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        loadNews();
        // loadNews only starts an asynchronous request, so the interstitial request runs while
        // news is still loading.
        AdManager adManager = new AdManager(this);
        adManager.getInterstitialAd();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
