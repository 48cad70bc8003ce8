/*
 * Fetches news sections as JSON over an HTTPS client with certificate pins and shows them in a
 * vertical list. onCreate inflates the layout, shows a placeholder in progressImage, attaches an
 * adapter over three shared lists and calls loadNews. The response callback fills sections,
 * newsItems and titles from the response array and sets a new MasterNewsAdapter on those lists,
 * then hides the placeholder. The placeholder is also hidden on a parse or network error. The
 * lists are only ever appended to, so a second call to loadNews would add its entries after the
 * first set.
 */
package com.online.telugunewspapers.aprabha;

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

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import ads.banner.LoaderHelper;

import common.core.util.Texts;

import app.news.horizontal.MasterNewsAdapter;

import app.news.model.DuckyItem;

import app.news.model.NewsItem;

import androidx.appcompat.app.AppCompatActivity;

public class aprabha_First extends AppCompatActivity {
    /**
     * Hidden by LoaderHelper once the request ends, in each of the three outcomes handled in
     * loadNews.
     */
    public ImageView progressImage;
    public RecyclerView recyclerView;
    public MasterNewsAdapter adapter;
    /**
     * Holds one inner list per element of the response array, kept aligned by index with
     * newsItems.
     */
    public final List<List<NewsItem>> sections = new ArrayList<>();
    /**
     * Holds one DuckyItem per element of the response array, built from two string fields of that
     * element.
     */
    public final List<DuckyItem> newsItems = new ArrayList<>();
    /**
     * Gets one title per entry in the nested arrays of the second branch, so its size follows
     * those entries rather than the number of sections.
     */
    public final List<String> titles = new ArrayList<>();

    static {
        // Runs once when the class is loaded, before any instance exists; the returned string is
        // discarded.
        Texts.text(6370030323950122708L);
    }

    /**
     * Builds a client with three certificate pins and 120-second timeouts, then issues a GET whose
     * JSON result is parsed on response into the three shared lists.
     */
    public final void loadNews() {
        String url = Texts.text(6370031573785605844L);
        CertificatePinner.Builder builder = new CertificatePinner.Builder();

        // Each add call pairs a host pattern with a pin; a connection to a matching host fails
        // unless the server's chain matches one of its pins.
        builder.add(Texts.text(6370031174353647316L), Texts.text(6370031114224105172L));
        builder.add(Texts.text(6370030890885805780L), Texts.text(6370030830756263636L));
        builder.add(Texts.text(6370030607417964244L), Texts.text(6370030547288422100L));

        CertificatePinner certificatePinner = builder.build();

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();
        // Connect, read and write each get 120 seconds, so a stalled server keeps the placeholder
        // visible for up to two minutes per phase.
        okHttpClientBuilder.connectTimeout(120L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(120L, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(120L, TimeUnit.SECONDS);

        okHttpClientBuilder.certificatePinner(certificatePinner);

        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        // Registers the pinned client as the library's default; the request below also sets it
        // directly.
        AndroidNetworking.initialize(this, okHttpClient);

        ANRequest.GetRequestBuilder requestBuilder = AndroidNetworking.get(url);
        requestBuilder.setOkHttpClient(okHttpClient);
        requestBuilder.setPriority(Priority.MEDIUM);
        // The listener methods run when the request completes; by then onCreate has already set
        // progressImage and recyclerView.
        requestBuilder.build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getJSONArray throws JSONException if the key is missing or not an
                            // array, which jumps to the catch and leaves any sections already
                            // added in place.
                            JSONArray jsonArray = response.getJSONArray(Texts.text(6370032604577756884L));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A fresh list is made for each element and added to sections,
                                // empty when neither key below is present, so sections and
                                // newsItems keep one entry per element.
                                List<NewsItem> sectionNewsItems = new ArrayList<>();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getString throws if either key is absent, so one malformed
                                // element stops the rest of the loop.
                                DuckyItem sectionItem = new DuckyItem(
                                        jsonObject.getString(Texts.text(6370032583102920404L)),
                                        jsonObject.getString(Texts.text(6370032535858280148L))
                                );
                                newsItems.add(sectionItem);
                                // The first key wins: an element that has both arrays is read only
                                // through this branch.
                                if (jsonObject.has(Texts.text(6370032475728738004L))) {
                                    JSONArray newsArray = jsonObject.getJSONArray(Texts.text(6370032445663966932L));
                                    for (int j = 0; j < newsArray.length(); j++) {
                                        JSONObject newsJsonObject = newsArray.getJSONObject(j);
                                        NewsItem newsItem = new NewsItem(
                                                newsJsonObject.getString(Texts.text(6370032415599195860L)),
                                                newsJsonObject.getString(Texts.text(6370032372649522900L)),
                                                newsJsonObject.getString(Texts.text(6370032333994817236L)),
                                                newsJsonObject.getString(Texts.text(6370032291045144276L)),
                                                newsJsonObject.getString(Texts.text(6370032269570307796L))
                                        );
                                        sectionNewsItems.add(newsItem);
                                    }
                                    sections.add(sectionNewsItems);
                                } else if (jsonObject.has(Texts.text(6370032248095471316L))) {

                                    // Each entry adds one title, and if it has a link array, all
                                    // of its links go into the same section list. For example, two
                                    // entries with three and two links give two titles and one
                                    // section of five items.
                                    JSONArray eTeluguArray = jsonObject.getJSONArray(Texts.text(6370032183670961876L));
                                    for (int j = 0; j < eTeluguArray.length(); j++) {
                                        JSONObject eTeluguJsonObject = eTeluguArray.getJSONObject(j);
                                        String newsTitle = eTeluguJsonObject.getString(Texts.text(6370032119246452436L));
                                        titles.add(newsTitle);
                                        if (eTeluguJsonObject.has(Texts.text(6370032059116910292L))) {
                                            JSONArray eteluguLinksArray = eTeluguJsonObject.getJSONArray(Texts.text(6370032029052139220L));
                                            for (int k = 0; k < eteluguLinksArray.length(); k++) {
                                                JSONObject eteluguLinkJsonObject = eteluguLinksArray.getJSONObject(k);
                                                sectionNewsItems.add(new NewsItem(
                                                        eteluguLinkJsonObject.getString(Texts.text(6370031998987368148L)),
                                                        eteluguLinkJsonObject.getString(Texts.text(6370031956037695188L)),
                                                        eteluguLinkJsonObject.getString(Texts.text(6370031917382989524L)),
                                                        eteluguLinkJsonObject.getString(Texts.text(6370031874433316564L)),
                                                        eteluguLinkJsonObject.getString(Texts.text(6370031852958480084L))
                                                ));
                                            }
                                        }
                                    }
                                    sections.add(sectionNewsItems);
                                } else {
                                    sections.add(sectionNewsItems);
                                }
                                // A new adapter is set after every element, so the list is redrawn
                                // as each section is added; the last one covers all elements.
                                adapter = new MasterNewsAdapter(aprabha_First.this, sections, newsItems, titles);
                                recyclerView.setAdapter(adapter);
                            }
                            // Reached only after the whole array parsed without an exception.
                            LoaderHelper.hideView(progressImage);
                        } catch (JSONException e) {
                            // Partial results stay in the lists, and the last adapter set keeps
                            // showing them.
                            e.printStackTrace();
                            LoaderHelper.hideView(progressImage);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network failure, timeout or pin mismatch leaves the lists empty and
                        // keeps the empty adapter from onCreate in place.
                        LoaderHelper.hideView(progressImage);
                    }
                });
    }


    /**
     * Only forwards to the default behavior, as do onStart, onResume and onPause below.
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
        // The adapter starts over empty lists so the view has one attached before the response
        // arrives.
        adapter = new MasterNewsAdapter(this, sections, newsItems, titles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Must come after recyclerView and progressImage are assigned, since the callbacks use
        // both.
        loadNews();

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
