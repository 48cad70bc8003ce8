/*
 * Shows a scrolling list of news items fetched from a remote JSON feed, with a loading spinner and
 * pull-to-refresh. onCreateView inflates the layout, binds the views, reads the "ID" argument and
 * attaches an adapter over the shared items list. onViewCreated then wires the refresh gesture and
 * starts the first fetch, so fetchNews must not run before onCreateView has set
 * swipeRefreshLayout. fetchNews builds a pinned, long-timeout HTTP client and requests the feed
 * asynchronously. On success it appends parsed items and attaches a fresh adapter; on failure it
 * only hides the loading indicators.
 */
package app.news.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.ads.AdView;
import com.online.telugunewspapers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaCategoryFragment extends Fragment {
    /**
     * Backing list for every adapter this fragment creates; each response appends to it, and only
     * a refresh empties it.
     */
    public final List<NewsItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public Bundle arguments = new Bundle();
    public String categoryId;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NewsAdapter2 adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before refetching keeps a refresh from appending a second copy of the
                // feed; the adapter is notified so the emptied list shows until the response
                // arrives.
                items.clear();
                adapter.notifyDataSetChanged();
                fetchNews(categoryId);
            }
        });

        // Initial news fetch
        fetchNews(categoryId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.duck_news, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        AdView mAdViewbottom = view.findViewById(R.id.adview_pdfbanner);
        progressBar = view.findViewById(R.id.progressBar);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);

        // Get the arguments passed to the fragment
        arguments = getArguments();

        // getArguments returns null when the fragment was created without a bundle, and categoryId
        // then stays null.
        if (arguments != null) {
            // Retrieve the value using the key
            categoryId = arguments.getString("ID");
        }

        progressBar.setVisibility(View.VISIBLE);

        adapter = new NewsAdapter2(getContext(), items);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }

    public final void fetchNews(String categoryId) {
        swipeRefreshLayout.setRefreshing(true); // Show the refresh indicator

        // The feed URL uses a fixed category; the parameter is not part of the request
        String baseUrl = "https://jionewsapi.media.jio.com/xpressnews/apis/v1.1/feeds?langIds=5&catId=173&epoch=0&limit=300";

        // A connection to these hosts fails unless the server's certificate chain holds a key
        // matching one of the listed hashes; such a failure is delivered to onError, not
        // onResponse.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("jionewsapi.media.jio.com", "sha256/awSC13z3dsz975IcvIs0OhZtGTItP/qWpY1YsljdoNA=")
                .add("jio.com", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                .add("jio.com", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                .add("jio.com", "sha256/i+eldEj2B8FeV67qwoWY8trRo4Cw9i8KNRglNJ5oQwg=")
                .build();

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Connect, read and write may each take up to 120 seconds before the request fails.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.certificatePinner(certificatePinner);

        OkHttpClient okHttpClient = builder.build();
        // This runs on every fetch, so each refresh builds a new client and re-initializes the
        // networking library with it.
        AndroidNetworking.initialize(getContext(), okHttpClient);

        AndroidNetworking.get(baseUrl)
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(okHttpClient)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "result" or "items" key, or any item lacking one of the
                            // four string fields, throws JSONException; items parsed before that
                            // point stay in the list and the rest are dropped.
                            JSONObject resultObject = response.getJSONObject("result");
                            JSONArray itemsArray = resultObject.getJSONArray("items");

                            for (int i = 1; i < itemsArray.length(); i++) {

                                JSONObject itemObject = itemsArray.getJSONObject(i);

                                NewsItem item = new NewsItem(
                                        itemObject.getString("headline"),
                                        itemObject.getString("originalImageUrl"),
                                        itemObject.getString("publicationName"),
                                        itemObject.getString("tinyLink")
                                );

                                items.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // These run after the try block, so the indicators hide whether parsing
                        // succeeded or not.
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE); // Hide the loading spinner
                        // A new adapter over the same list is attached instead of notifying the
                        // old one, so everything now in items is shown.
                        adapter = new NewsAdapter2(getContext(), items);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The list is left untouched on network or pinning failure, so after a
                        // refresh it stays empty.
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
