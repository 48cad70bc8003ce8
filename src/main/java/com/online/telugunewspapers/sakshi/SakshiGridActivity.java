/*
 * Shows one section of a news feed as a two-column grid. onCreate reads the intent extras into the
 * header title and the section index, then attaches an adapter over the shared items and titles
 * lists while they are still empty. It then starts loadNews and requests an interstitial ad.
 * loadNews fetches a JSON document through a certificate-pinned OkHttp client, flattens the
 * articles of the array entry at position index into the two lists, and binds a new adapter. The
 * progress image is shown at creation and hidden on success, on a JSON error and on a network
 * error.
 */
package com.online.telugunewspapers.sakshi;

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
import com.online.telugunewspapers.R;
import app.news.main.adapters.NewsListAdapter;
import ads.banner.LoaderHelper;
import app.news.model.NewsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;
import codec.text.util.Decoder;

public class SakshiGridActivity extends AppCompatActivity {

    public ImageView progressImage;
    public RecyclerView recyclerView;
    public NewsListAdapter adapter;
    public String title;
    /**
     * Position in the response's top-level array to display; getIntExtra falls back to 0 when the
     * extra is absent.
     */
    public int index;
    public TextView titleView;
    /**
     * items and titles grow together: each parsing loop appends exactly one entry to each, so they
     * stay the same length.
     */
    public List<NewsItem> items = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    static {
        // Runs once when the class is loaded, before any onCreate; its return value is not kept.
        Decoder.decode(6369952314459125460L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = Decoder.decode(6369953989496370900L) + getIntent().getStringExtra(Decoder.decode(6369953985201403604L));
        // If the extra is missing, getStringExtra returns null and Java string concatenation
        // appends the text null to the prefix.
        title = Decoder.decode(6369953937956763348L) + getIntent().getStringExtra(Decoder.decode(6369953933661796052L));
        index = getIntent().getIntExtra(Decoder.decode(6369953907891992276L), 0);
        setContentView(R.layout.duck_news_master);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        progressImage = (ImageView) findViewById(R.id.progress_main);
        LoaderHelper.showPlaceholder(progressImage,this);
        recyclerView = findViewById(R.id.vertical_recyclerview);
        // The adapter is attached over the still-empty lists so the grid exists before data
        // arrives; loadNews later replaces it.
        adapter = new NewsListAdapter(this, items, titles);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Two items per row.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The request is asynchronous, so onCreate goes on to the ad call without waiting for the
        // feed.
        loadNews();
        AdManager mAdManager = new AdManager(this);
        mAdManager.getInterstitialAd();
    }


    public final void loadNews() {

        String url = Decoder.decode(6369953843467482836L);
        // Three host and pin pairs; a connection to a pinned host whose certificate chain matches
        // none of its pins fails and reaches onError.
        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        certificatePinnerBuilder.add(Decoder.decode(6369953422560687828L), Decoder.decode(6369953362431145684L));
        certificatePinnerBuilder.add(Decoder.decode(6369953139092846292L), Decoder.decode(6369953078963304148L));
        certificatePinnerBuilder.add(Decoder.decode(6369952855625004756L), Decoder.decode(6369952795495462612L));
        CertificatePinner pinner = certificatePinnerBuilder.build();
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        // A connect, read or write that exceeds 120 seconds also ends in onError.
        httpClientBuilder.connectTimeout(120, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(120, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(120, TimeUnit.SECONDS);
        httpClientBuilder.certificatePinner(pinner);
        OkHttpClient client = httpClientBuilder.build();
        // The library is re-initialized with this client on every loadNews call, and the request
        // below sets the same client explicitly as well.
        AndroidNetworking.initialize(this, client);
        AndroidNetworking.get(url)
                .setOkHttpClient(client)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing key here, or in any getJSONArray or getString call below,
                            // throws and jumps to the catch.
                            JSONArray sakshiMagzines = response.getJSONArray(Decoder.decode(6369955093302965972L));
                            // Every entry is visited, but only the one at position index is
                            // parsed; for example, index 2 with a five-entry array reads only the
                            // third entry. If index is at or past the array length, nothing is
                            // added and the grid stays empty.
                            for (int i = 0; i < sakshiMagzines.length(); i++) {
                                if (index == i) {
                                    JSONObject sakshiItem = sakshiMagzines.getJSONObject(i);
                                    // Two shapes are accepted: a direct article list, which is
                                    // checked first, or a list of groups that may each hold an
                                    // article list. An entry with both keys uses only the direct
                                    // list.
                                    if (sakshiItem.has(Decoder.decode(6369955071828129492L))) {
                                        JSONArray list = sakshiItem.getJSONArray(Decoder.decode(6369955041763358420L));
                                        for (int j = 0; j < list.length(); j++) {
                                            JSONObject item = list.getJSONObject(j);
                                            // Each article needs all five string fields; a missing
                                            // one makes getString throw JSONException, which
                                            // abandons the rest of the parse while already-added
                                            // articles stay in the lists.
                                            NewsItem newsItem = new NewsItem(item.getString(Decoder.decode(6369955011698587348L)), item.getString(Decoder.decode(6369954968748914388L)), item.getString(Decoder.decode(6369954930094208724L)), item.getString(Decoder.decode(6369954887144535764L)),
                                                    item.getString(Decoder.decode(6369954865669699284L)));
                                            items.add(newsItem);
                                            // Every article in this shape gets the same decoded
                                            // title string.
                                            titles.add(Decoder.decode(6369954844194862804L));
                                        }
                                    } else if (sakshiItem.has(Decoder.decode(6369954595086759636L))) {
                                        JSONArray main = sakshiItem.getJSONArray(Decoder.decode(6369954530662250196L));
                                        for (int j = 0; j < main.length(); j++) {
                                            JSONObject item = main.getJSONObject(j);
                                            // Groups without an article list are skipped rather
                                            // than treated as errors.
                                            if (item.has(Decoder.decode(6369954466237740756L))) {
                                                JSONArray list = item.getJSONArray(Decoder.decode(6369954436172969684L));
                                                for (int k = 0; k < list.length(); k++) {
                                                    JSONObject subItem = list.getJSONObject(k);
                                                    NewsItem newsItem = new NewsItem(subItem.getString(Decoder.decode(6369954406108198612L)), subItem.getString(Decoder.decode(6369954363158525652L)), subItem.getString(Decoder.decode(6369954324503819988L)), subItem.getString(Decoder.decode(6369954281554147028L)),
                                                            subItem.getString(Decoder.decode(6369954260079310548L)));
                                                    items.add(newsItem);
                                                    titles.add(Decoder.decode(6369954238604474068L));
                                                }

                                            }
                                        }

                                    }
                                    // A fresh adapter is bound instead of notifying the old one;
                                    // this runs only for the matching entry, so at most once per
                                    // response.
                                    adapter = new NewsListAdapter(SakshiGridActivity.this, items, titles);
                                    recyclerView.setAdapter(adapter);
                                }
                            }
                            // Reached after the loop whether or not any entry matched index.
                            LoaderHelper.hideView(progressImage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Hiding the progress image here too keeps a malformed response from
                            // leaving it on screen.
                            LoaderHelper.hideView(progressImage);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Network, HTTP and pinning failures end here; the lists stay empty and no
                        // error is shown.
                        LoaderHelper.hideView(progressImage);
                    }
                });
    }


    /**
     * This and the lifecycle overrides below only call the superclass and add no behavior of their
     * own.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();  // Super Call
    }

    @Override
    public void onPause() {

        super.onPause();
    }
}
