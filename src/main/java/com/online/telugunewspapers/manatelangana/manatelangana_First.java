/*
 * Fetches a JSON feed over a certificate-pinned OkHttp client and turns it into sections for a
 * vertical RecyclerView. onCreate binds a MasterNewsAdapter to three shared lists, shows a loading
 * image and then calls loadNews. The response listener fills those same lists and binds a fresh
 * adapter after each section. headerItems and newsLists gain one entry per parsed section, while
 * subHeadings is a single flat list across all sections. The loading image is hidden on success,
 * on a parse failure and on a network error.
 */
package com.online.telugunewspapers.manatelangana;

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

import decoder.core.text.StringDecoder;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;
import app.news.feed.adapter3.MasterNewsAdapter;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;
import androidx.appcompat.app.AppCompatActivity;

public class manatelangana_First extends AppCompatActivity {
    public ImageView progressImage;
    public RecyclerView recyclerView;
    public MasterNewsAdapter adapter;
    /**
     * Holds one list of items per section, in the same order as headerItems; the same list objects
     * are passed to every adapter built in this class.
     */
    public final List<List<NewsItem>> newsLists = new ArrayList<>();
    public final List<DuckyItem> headerItems = new ArrayList<>();
    /**
     * Flat across all sections: names are appended in response order, with nothing recording which
     * section each belongs to.
     */
    public final List<String> subHeadings = new ArrayList<>();

    static {
        StringDecoder.decode(6369995440225744596L);
    }

    /**
     * Builds a client with three pinned host and hash pairs and 120-second connect, read and write
     * timeouts, then issues one GET whose JSON object is parsed in the listener. Each call appends
     * to the existing lists rather than clearing them.
     */
    public final void loadNews() {
        String url = StringDecoder.decode(6369996694356195028L);
        // Pin the server certificates
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(StringDecoder.decode(6369996290629269204L), StringDecoder.decode(6369996230499727060L))
                .add(StringDecoder.decode(6369996007161427668L), StringDecoder.decode(6369995947031885524L))
                .add(StringDecoder.decode(6369995723693586132L), StringDecoder.decode(6369995663564043988L))
                .build();

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(120L, unit);
        builder.readTimeout(120L, unit);
        builder.writeTimeout(120L, unit);
        builder.certificatePinner(certificatePinner);
        OkHttpClient client = builder.build();
        // Runs on every call, and the request below also sets this same client explicitly.
        AndroidNetworking.initialize(this, client);

        ANRequest.GetRequestBuilder request = AndroidNetworking.get(url);
        request.setOkHttpClient(client);
        request.setPriority(Priority.MEDIUM);
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray contentsArray = response.getJSONArray(
                            StringDecoder.decode(6369997738033247956L));

                    // Each element is one section. For example, take three sections: the first has
                    // two direct items, the second has two sub-headings of three items each, and
                    // the third has neither. They give newsLists sizes 2, 6 and 0, three header
                    // items and two sub-headings.
                    for (int i = 0; i < contentsArray.length(); i++) {
                        List<NewsItem> newsList = new ArrayList<>();
                        JSONObject contentObject = contentsArray.getJSONObject(i);

                        // The header is added before the section's items are parsed, so a failure
                        // inside this section leaves headerItems one entry longer than newsLists.
                        DuckyItem duckyItem = new DuckyItem(
                                contentObject.getString(StringDecoder.decode(6369997716558411476L)),
                                contentObject.getString(StringDecoder.decode(6369997669313771220L)));
                        headerItems.add(duckyItem);

                        // A section either lists its news directly or groups it under sub-headings
                        if (contentObject.has(StringDecoder.decode(6369997609184229076L))) {
                            JSONArray newsArray = contentObject.getJSONArray(
                                    StringDecoder.decode(6369997579119458004L));
                            for (int j = 0; j < newsArray.length(); j++) {
                                JSONObject nestedObject = newsArray.getJSONObject(j);
                                NewsItem mainNews = new NewsItem(
                                        nestedObject.getString(StringDecoder.decode(6369997549054686932L)),
                                        nestedObject.getString(StringDecoder.decode(6369997506105013972L)),
                                        nestedObject.getString(StringDecoder.decode(6369997467450308308L)),
                                        nestedObject.getString(StringDecoder.decode(6369997424500635348L)),
                                        nestedObject.getString(StringDecoder.decode(6369997403025798868L)));
                                newsList.add(mainNews);
                            }
                            newsLists.add(newsList);
                        } else if (contentObject.has(StringDecoder.decode(6369997381550962388L))) {
                            JSONArray subHeadingsArray = contentObject.getJSONArray(
                                    StringDecoder.decode(6369997317126452948L));
                            for (int j = 0; j < subHeadingsArray.length(); j++) {
                                JSONObject subHeadingsObject = subHeadingsArray.getJSONObject(j);

                                String subHeadingName = subHeadingsObject.getString(StringDecoder.decode(6369997252701943508L));
                                subHeadings.add(subHeadingName);

                                // A sub-heading without a news array still records its name but
                                // adds no items.
                                if (subHeadingsObject.has(StringDecoder.decode(6369997192572401364L))) {
                                    JSONArray subNewsArray = subHeadingsObject.getJSONArray(
                                            StringDecoder.decode(6369997162507630292L));
                                    for (int k = 0; k < subNewsArray.length(); k++) {
                                        JSONObject subNewsObject = subNewsArray.getJSONObject(k);
                                        NewsItem subNews = new NewsItem(
                                                subNewsObject.getString(StringDecoder.decode(6369997132442859220L)),
                                                subNewsObject.getString(StringDecoder.decode(6369997089493186260L)),
                                                subNewsObject.getString(StringDecoder.decode(6369997050838480596L)),
                                                subNewsObject.getString(StringDecoder.decode(6369997007888807636L)),
                                                subNewsObject.getString(StringDecoder.decode(6369996986413971156L)));
                                        newsList.add(subNews);
                                    }
                                }
                            }
                            newsLists.add(newsList);
                        } else {
                            // A section with neither array still adds an empty list, keeping
                            // newsLists in step with headerItems.
                            newsLists.add(newsList);
                        }

                        // A new adapter is created and set after every section, so the list
                        // redraws as each section is parsed rather than once at the end.
                        adapter = new MasterNewsAdapter(manatelangana_First.this,
                                newsLists,
                                headerItems,
                                subHeadings);
                        recyclerView.setAdapter(adapter);
                    }
                    // Reached only when every section parsed without an exception.
                    LoaderHelper.hideView(progressImage);
                } catch (JSONException e) {
                    // Any missing key makes getString or getJSONArray throw, which stops parsing
                    // and keeps the sections already added.
                    e.printStackTrace();
                    LoaderHelper.hideView(progressImage);
                }
            }
            @Override
            public void onError(ANError anError) {
                // A network or HTTP failure leaves the lists unchanged and only hides the loading
                // image.
                LoaderHelper.hideView(progressImage);
            }
        });
    }
    /**
     * This and the lifecycle overrides below only call the superclass, so their behaviour is the
     * platform default.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);
        progressImage = findViewById(R.id.progress_main);
        LoaderHelper.showPlaceholder(progressImage, this);
        recyclerView = findViewById(R.id.horizontal_recyclerView);
        // Binding an adapter over the still-empty lists before loading gives the RecyclerView
        // something to draw until the response arrives.
        adapter = new MasterNewsAdapter(this, newsLists, headerItems, subHeadings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Called last so the views and the adapter are in place before the listener uses them.
        loadNews();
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
