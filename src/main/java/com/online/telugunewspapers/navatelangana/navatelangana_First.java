/*
 * Shows one news screen: on creation it starts a loading image, binds a vertical RecyclerView to a
 * MasterNewsAdapter over three lists owned by the activity, and fetches a JSON document over a
 * pinned HTTP client. The success callback appends categories from that JSON to the lists, sets a
 * new adapter over the same list objects and hides the loading image. The error callback only
 * hides the image. The views and the first adapter must exist before the request starts, because
 * both callbacks use them.
 */
package com.online.telugunewspapers.navatelangana;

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
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.common.ANRequest;
import news.home.ui.adapter.MasterNewsAdapter;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;

import androidx.appcompat.app.AppCompatActivity;

import support.text.cipher.StringCipher;

public class navatelangana_First extends AppCompatActivity {
    public RecyclerView horizontalRecyclerView;
    public MasterNewsAdapter adapter;
    public ImageView progressImage;
    /**
     * Index i holds the items of the i-th category in the response; each category adds exactly one
     * list, which is empty when the category has neither child form.
     */
    public final List<List<NewsItem>> sections = new ArrayList<>(); // Each child list is section items
    /**
     * One header is added per category, just before its section, so headers and sections share
     * indices as long as parsing succeeds.
     */
    public final List<DuckyItem> headers = new ArrayList<>();
    /**
     * This list grows once per entry of the nested form, not once per category, so its indices
     * need not match headers or sections.
     */
    public final List<String> titles = new ArrayList<>();

    static {
        // Runs the string decoder once when the class loads
        StringCipher.decode(6369981713510266580L);
    }

    /**
     * These lifecycle overrides only delegate to the superclass; any behaviour added here must
     * keep the super call.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);


        // The image is looked up before the request starts, because both the success and the error
        // callbacks hide it.
        progressImage = findViewById(R.id.progress_main);
        // The indicator is started before the request and is stopped when the request ends.
        LoaderHelper.showPlaceholder(progressImage,navatelangana_First.this);

        horizontalRecyclerView = findViewById(R.id.horizontal_recyclerView);
        // The first adapter is built over the still-empty lists, so the screen shows nothing until
        // the callback appends data and sets a new adapter.
        adapter = new MasterNewsAdapter(this, sections, headers, titles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        horizontalRecyclerView.setLayoutManager(layoutManager);
        horizontalRecyclerView.setAdapter(adapter);
        // This is called last so that the views and the adapter exist before any callback can
        // touch them.
        loadNews();

    }

    /**
     * Each call builds a new client and sends one GET; nothing here clears the lists, so a second
     * call appends its categories after the earlier ones.
     */
    public final void loadNews() {
        String URL = StringCipher.decode(6369982967640717012L);

        // Three host and pin pairs; a connection to a host matching a pattern fails unless the
        // server's certificate chain contains a listed pin.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(StringCipher.decode(6369982563913791188L), StringCipher.decode(6369982503784249044L))
                .add(StringCipher.decode(6369982280445949652L), StringCipher.decode(6369982220316407508L))
                .add(StringCipher.decode(6369981996978108116L), StringCipher.decode(6369981936848565972L))
                .build();
        // Configure the HTTP client with certificate pinning
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // Connect, read and write may each take up to 120 seconds, so a stalled server can keep
        // the loading image visible that long in each phase.
        clientBuilder.connectTimeout(120, TimeUnit.SECONDS);
        clientBuilder.readTimeout(120, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(120, TimeUnit.SECONDS);
        clientBuilder.certificatePinner(certificatePinner);
        // Build the client with the certificate pinner
        OkHttpClient client = clientBuilder.build();

        // Use the client in your network request
        AndroidNetworking.initialize(this, client);
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(URL);
        // The request also gets the client directly, so it uses these timeouts and this pinner.
        request.setOkHttpClient(client);
        request.setPriority(Priority.MEDIUM);
        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // The top-level array holds one object per category; a missing key or a
                    // non-array value throws JSONException and jumps to the catch.
                    JSONArray mainArray = response.getJSONArray(StringCipher.decode(6369984011317769940L));
                    for (int i = 0; i < mainArray.length(); i++) {
                        List<NewsItem> items = new ArrayList<>();
                        JSONObject categoryObject = mainArray.getJSONObject(i);
                        // Both header fields are required, because getString throws when either
                        // key is absent.
                        DuckyItem header = new DuckyItem(
                                categoryObject.getString(StringCipher.decode(6369983989842933460L)),
                                categoryObject.getString(StringCipher.decode(6369983942598293204L))
                        );
                        headers.add(header);

                        // A category holds either a flat array of posts or an array of titled
                        // entries, each with an optional child array; the first key found decides
                        // the form.
                        if (categoryObject.has(StringCipher.decode(6369983882468751060L))) {
                            JSONArray postArray = categoryObject.getJSONArray(StringCipher.decode(6369983852403979988L));

                            for (int j = 0; j < postArray.length(); j++) {
                                JSONObject childrenObject = postArray.getJSONObject(j);
                                // Every post needs all five fields, and one missing field stops
                                // the whole parse.
                                items.add(new NewsItem(childrenObject.getString(StringCipher.decode(6369983822339208916L)),
                                        childrenObject.getString(StringCipher.decode(6369983779389535956L)),
                                        childrenObject.getString(StringCipher.decode(6369983740734830292L)),
                                        childrenObject.getString(StringCipher.decode(6369983697785157332L)),
                                        childrenObject.getString(StringCipher.decode(6369983676310320852L))));
                            }
                            sections.add(items);
                        } else if (categoryObject.has(StringCipher.decode(6369983654835484372L))) {
                            JSONArray categoryArray = categoryObject.getJSONArray(StringCipher.decode(6369983590410974932L));
                            for (int k = 0; k < categoryArray.length(); k++) {
                                JSONObject categoryEntry = categoryArray.getJSONObject(k);
                                // A title is added for every entry, even one that has no child
                                // array.
                                String title = categoryEntry.getString(StringCipher.decode(6369983525986465492L));
                                titles.add(title);

                                if (categoryEntry.has(StringCipher.decode(6369983465856923348L))) {
                                    JSONArray childArray = categoryEntry.getJSONArray(StringCipher.decode(6369983435792152276L));
                                    for (int m = 0; m < childArray.length(); m++) {
                                        JSONObject newsObj = childArray.getJSONObject(m);
                                        // Posts from all entries of this category go into one
                                        // shared list, so the section does not record which title
                                        // each post came under.
                                        items.add(new NewsItem(
                                                newsObj.getString(StringCipher.decode(6369983405727381204L)),
                                                newsObj.getString(StringCipher.decode(6369983362777708244L)),
                                                newsObj.getString(StringCipher.decode(6369983324123002580L)),
                                                newsObj.getString(StringCipher.decode(6369983281173329620L)),
                                                newsObj.getString(StringCipher.decode(6369983259698493140L))
                                        ));
                                    }
                                }
                            }
                            sections.add(items);
                        } else {
                            // A category with neither key still adds an empty list, which keeps
                            // sections aligned with headers.
                            sections.add(items);
                        }
                        // ✅ Reinitialize adapter with new data after parsing JSON
                        adapter = new MasterNewsAdapter(navatelangana_First.this, sections, headers, titles);
                        // This runs once per category, so a new adapter over the same list objects
                        // is set after each category is parsed.
                        horizontalRecyclerView.setAdapter(adapter);
                    }
                    // ✅ Stop progress indicator after data loads
                    LoaderHelper.hideView(progressImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure, the entries already appended stay in the lists, and the
                    // last adapter that was set keeps showing them.
                    LoaderHelper.hideView(progressImage);
                }
            }

            @Override
            public void onError(ANError anError) {
                // Network errors, HTTP errors and pin mismatches end here; only the image is
                // hidden, and the lists keep whatever they held before.
                LoaderHelper.hideView(progressImage);
            }
        });
    }
}
