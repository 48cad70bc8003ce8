/*
 * Shows one publication's content in a RecyclerView, loaded from a remote JSON API with the
 * publication key passed in the intent. The "type" extra picks the path: "2" loads a flat list of
 * volumes into a two-column grid through PaperAdapter, and any other value loads collections, each
 * with its titles, into a vertical list through CollectionAdapter. The key is also stored in
 * SingletonModel, where PaperGridActivity reads it to query the same collection metadata. A
 * shimmer placeholder shows until a response is parsed, and its animation is stopped and restarted
 * with the activity's pause and resume.
 */
package com.online.telugunewspapers.ui.activity;

import adapters.CollectionAdapter;
import adapters.PaperAdapter;

import admanager.AdManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.models.Paper.NewsModel;
import com.online.telugunewspapers.models.Paper.NewsModelCollection;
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

public class PaperActivity extends AppCompatActivity {
    /**
     * One list of NewsModel per collection that has titles or sub-collections. fetchCollections
     * fills it, and CollectionAdapter receives this same list object. A collection with neither
     * key adds no entry, so its indexes match those of collections only while every collection has
     * one of those keys.
     */
    private final List<List<NewsModel>> groupedModels = new ArrayList<>();
    private final List<NewsModelCollection> collections = new ArrayList<>();
    /**
     * collection_id of every sub-collection across all collections, as one flat list in response
     * order.
     */
    private final List<String> subCollectionIds = new ArrayList<>();
    /**
     * Flat list of volumes filled only by fetchVolumes, one entry per element of the response's
     * "data" array.
     */
    private List<NewsModel> models = new ArrayList<>();
    private PaperAdapter pageAdapter;
    private CollectionAdapter collectionAdapter;
    String type = "null";
    String base_link = "null";
    /**
     * Gets one entry for each model added in fetchVolumes, so it stays the same length as models
     * and index i of each list belongs to the same volume.
     */
    private final List<String> pdfLinks = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ShimmerFrameLayout shimmerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the launching intent. type is dereferenced below, so the caller
        // must supply it.
        type = getIntent().getStringExtra("type");
        base_link = getIntent().getStringExtra("base_link");
        // Stored before any request is made, so screens opened later can build the same URL
        // without the intent.
        SingletonModel.setBase_link(base_link);
        setContentView(R.layout.papaer_activity);
        initViews();
        AdManager.getInstance().setEnabled(true);
        // Built over the still-empty shared lists so the list has an adapter before any response
        // arrives; on the "2" path it is replaced once volumes are parsed.
        collectionAdapter = new CollectionAdapter(this,  groupedModels, collections, subCollectionIds);
        // Only the exact string "2" selects the volume grid; every other value goes to the
        // collection list.
        if (type.equals("2")) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            fetchVolumes();
        } else {
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            fetchCollections();
        }
        // Set after the branch. The request is asynchronous, so its callback runs later and
        // replaces this adapter once data is parsed.
        recyclerView.setAdapter(collectionAdapter);
        AdManager.getInstance().loadBanner(this, getString(R.string.Banner));
    }
    /**
     * Must run after setContentView. The shimmer is started here so it is visible while the
     * request is pending.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.horizontal_recyclerView);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the volumes for the key in base_link. The OkHttp client pins three SHA-256
     * certificate hashes for the named host and allows 120 seconds each for connect, read and
     * write.
     */
    private void fetchVolumes() {
        String url = "https://default.apimobi.readwhere.com/v1/content/titlevolumes/title_id/" + base_link;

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

        // initialize makes this client the library's default, and the request below also passes
        // the same client explicitly.
        AndroidNetworking.initialize(this, okHttpClient);
        AndroidNetworking.get(url)
                .setOkHttpClient(okHttpClient)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getJSONArray throws if "data" is missing, which ends parsing with
                            // nothing shown. All five fields of each element are required too, so
                            // one incomplete element stops the loop there and keeps the entries
                            // added before it.
                            JSONArray data = response.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);
                                NewsModel newsModel = new NewsModel(jsonObject.getString("volume_id"), jsonObject.getString("title_id"), jsonObject.getString("thumbpath"), jsonObject.getString("name"), jsonObject.getString("type"));
                                models.add(newsModel);
                                // Each volume gets the same fixed link prefix, which keeps
                                // pdfLinks index-aligned with models.
                                pdfLinks.add("https://www.readwhere.com/read/download/fullpdflink/newspaper/");
                                // The adapter is rebuilt on every pass over the same growing
                                // lists, so the one built for the last element shows all of them.
                                // With an empty "data" array the loop never runs and the shimmer
                                // stays visible.
                                pageAdapter = new PaperAdapter(PaperActivity.this, models, pdfLinks);
                                recyclerView.setAdapter(pageAdapter);
                                shimmerLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {

                    }
                });
    }

    /**
     * Requests collection metadata for base_link with the same pinned, 120-second client as
     * fetchVolumes. Each element of "data" becomes a NewsModelCollection plus one grouped list,
     * taken either from the titles directly under the collection or from the titles of all its
     * sub-collections merged in order.
     */
    private void fetchCollections() {
        String url = "https://default.apimobi.readwhere.com/v1/collection/getmeta/pub_slug/" + base_link;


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
                                // A new list for each collection, so the groups never share
                                // entries.
                                List<NewsModel> volumeModels = new ArrayList<>();

                                JSONObject jsonObject = data.getJSONObject(i);

                                NewsModelCollection newsModel = new NewsModelCollection(
                                        jsonObject.getString("collection"),
                                        jsonObject.getString("collection"),
                                        jsonObject.getString("collection_id")
                                );
                                collections.add(newsModel);

                                // Process titles if present
                                if (jsonObject.has("titles")) {
                                    JSONArray titles = jsonObject.getJSONArray("titles");
                                    for (int j = 0; j < titles.length(); j++) {
                                        JSONObject titleObject = titles.getJSONObject(j);
                                        NewsModel volumeModel = new NewsModel(
                                                titleObject.getString("volume_id"),
                                                titleObject.getString("title_id"),
                                                titleObject.getString("thumbpath"),
                                                titleObject.getString("name"),
                                                titleObject.getString("type")
                                        );
                                        volumeModels.add(volumeModel);
                                    }
                                    groupedModels.add(volumeModels);
                                } else if (jsonObject.has("sub_collection")) {
                                    JSONArray subCollections = jsonObject.getJSONArray("sub_collection");
                                    for (int k = 0; k < subCollections.length(); k++) {
                                        JSONObject subCollectionObject = subCollections.getJSONObject(k);
                                        String collectionId = subCollectionObject.getString("collection_id");
                                        // The id is recorded even when the sub-collection has no
                                        // titles.
                                        subCollectionIds.add(collectionId);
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
                                                volumeModels.add(volumeModel);
                                            }
                                        }
                                    }
                                    // Example: sub-collections A with 2 titles and B with 3 titles
                                    // give one group of 5 titles, A's first, and add both ids to
                                    // subCollectionIds.
                                    groupedModels.add(volumeModels);
                                }

                                // Create or update the adapter
                                collectionAdapter = new CollectionAdapter(PaperActivity.this, groupedModels, collections, subCollectionIds);
                                recyclerView.setAdapter(collectionAdapter);
                                shimmerLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // On failure only the placeholder is hidden; the list keeps whatever the
                        // earlier adapter held.
                        shimmerLayout.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so shimmerLayout is already set here.
        shimmerLayout.startShimmer();
    }

    @Override
    protected void onPause() {
        // Stopped before the superclass call, so no animation runs while the activity is paused.
        shimmerLayout.stopShimmer();
        super.onPause();
    }
}
