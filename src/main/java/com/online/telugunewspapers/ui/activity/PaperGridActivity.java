/*
 * Shows the titles of one collection in a two-column grid. It fetches the same collection metadata
 * as PaperActivity, using the key stored in SingletonModel, and uses only the element of "data" at
 * the index given by the Paper_Position extra. Titles are taken directly from that element or, if
 * it has none, merged from its sub-collections, and are shown through PaperAdapter with a parallel
 * pdfLinks list. The header texts come from the title and title_top extras, and a shimmer
 * placeholder shows until the grid is filled.
 */
package com.online.telugunewspapers.ui.activity;

import adapters.PaperAdapter;

import admanager.AdManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.models.Paper.NewsModel;
import com.online.telugunewspapers.models.Paper.SingletonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.androidnetworking.AndroidNetworking;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaperGridActivity extends AppCompatActivity {
    private TextView titleView;
    private MaterialTextView titleTopView;
    /**
     * Grows in step with pdfLinks, one entry each per title, so the same index in both lists
     * refers to the same title.
     */
    private final List<NewsModel> models = new ArrayList<>();
    private PaperAdapter pageAdapter;
    private final List<String> pdfLinks = new ArrayList<>();
    private RecyclerView recyclerView;
    private String title = "";
    private String titleTop = "";
    private ShimmerFrameLayout shimmerLayout;
    /**
     * Index into the response's "data" array, 0 when the extra is absent. An index with no
     * matching element adds nothing and leaves the shimmer visible.
     */
    private int paperPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Concatenating with "" turns a missing extra into the text "null" instead of a null
        // reference.
        title = "" + getIntent().getStringExtra("title");
        titleTop = "" + getIntent().getStringExtra("title_top");
        paperPosition = getIntent().getIntExtra("Paper_Position", 0);
        setContentView(R.layout.paper_grid_activity);
        AdManager.getInstance().setEnabled(true);
        initViews();
        titleView.setText(title);
        titleTopView.setText(titleTop);
        // Built over the empty lists so the grid has an adapter before the response arrives; the
        // callback replaces it.
        pageAdapter = new PaperAdapter(this, models, pdfLinks);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(pageAdapter);
        fetchPages();
        AdManager.getInstance().loadBanner(this, getString(R.string.Banner));
    }
    private void initViews(){
        titleTopView = findViewById(R.id.title_top);
        titleView = findViewById(R.id.title);
        final ImageView progressMain = findViewById(R.id.progress_main);
        recyclerView = findViewById(R.id.vertical_recyclerview);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);
    }

    private void fetchPages() {
        // The key comes from SingletonModel, so it must have been set, as PaperActivity does,
        // before this screen opens.
        String url = "https://default.apimobi.readwhere.com/v1/collection/getmeta/pub_slug/" + SingletonModel.getBase_link();

        // Define your certificate pinner
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("readwhere.com", "sha256/hI+Mbf5Ezuy+wJki3ktIuHfzVR1gJLOik9sO2u/MdAo=")
                .add("readwhere.com", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("readwhere.com", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .build();

        // Build OkHttpClient with certificate pinning
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .certificatePinner(certificatePinner)
                .build();

        AndroidNetworking.initialize(this, okHttpClient);
        AndroidNetworking.get(url)
                .setOkHttpClient(okHttpClient)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray data = response.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                // Only the element whose index equals paperPosition is parsed. For
                                // example, with four elements and paperPosition 2, only data[2] is
                                // read.
                                if (paperPosition == i) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    // "titles" takes precedence over "sub_collection". An element
                                    // with neither key produces an empty grid, but the shimmer is
                                    // still hidden below.
                                    if (jsonObject.has("titles")) {
                                        JSONArray titles = jsonObject.getJSONArray("titles");
                                        for (int j = 0; j < titles.length(); j++) {
                                            JSONObject titleObject = titles.getJSONObject(j);
                                            NewsModel newsModel = new NewsModel(titleObject.getString("volume_id"), titleObject.getString("title_id"), titleObject.getString("thumbpath"), titleObject.getString("name"), titleObject.getString("type"));
                                            models.add(newsModel);
                                            // The same fixed prefix for every title keeps pdfLinks
                                            // index-aligned with models.
                                            pdfLinks.add("https://www.readwhere.com/read/download/fullpdflink/newspaper/");
                                        }
                                    }
                                    else if (jsonObject.has("sub_collection")) {
                                        JSONArray subCollections = jsonObject.getJSONArray("sub_collection");

                                        for (int k = 0; k < subCollections.length(); k++) {
                                            JSONObject subCollectionObject = subCollections.getJSONObject(k);
                                            // Check for titles within sub collection
                                            if (subCollectionObject.has("titles")) {
                                                JSONArray titles = subCollectionObject.getJSONArray("titles");
                                                for (int j = 0; j < titles.length(); j++) {
                                                    JSONObject titleObject = titles.getJSONObject(j);
                                                    NewsModel volumeModel = new NewsModel(
                                                            titleObject.getString("volume_id"),
                                                            titleObject.getString("title_id"),
                                                            titleObject.getString("thumbpath"),
                                                            titleObject.getString("name"),
                                                            titleObject.getString("type")
                                                    );

                                                    models.add(volumeModel);
                                                    // Titles from all sub-collections are appended in
                                                    // order to the same two lists, with the same fixed
                                                    // prefix for each.
                                                    pdfLinks.add("https://www.readwhere.com/read/download/fullpdflink/newspaper/");
                                                }
                                            }
                                        }
                                    }
                                    // Built once, after every title of the chosen element has been
                                    // added.
                                    pageAdapter = new PaperAdapter(PaperGridActivity.this, models, pdfLinks);
                                    recyclerView.setAdapter(pageAdapter);
                                    shimmerLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // On failure only the placeholder is hidden, leaving the empty grid.
                        shimmerLayout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shimmerLayout is set in onCreate, which always runs before onResume.
        shimmerLayout.startShimmer();
    }

    @Override
    protected void onPause() {
        shimmerLayout.stopShimmer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
