/*
 * Shows a vertical list of news sections fetched from a remote JSON endpoint. onCreate inflates
 * the layout, shows a loading placeholder and attaches a MasterNewsAdapter over three empty shared
 * lists, then calls loadNews. loadNews issues a GET request whose callback fills those lists from
 * the response and rebinds the adapter. groups, banners and titles belong to the activity and are
 * handed to every adapter instance, so the callback's additions are what the adapter reads. The
 * placeholder is hidden on success, on a parse failure and on a network error.
 */
package com.online.telugunewspapers.sakshi;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.online.telugunewspapers.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.news.adapters.MasterNewsAdapter;
import app.news.model.DuckyItem;
import app.news.model.NewsItem;
import ads.banner.LoaderHelper;
import app.core.util.Utils;

import androidx.appcompat.app.AppCompatActivity;

public class Sakshi_First extends AppCompatActivity {

    static {
        // Runs once when the class is first loaded, and the returned value is discarded.
        Utils.key(6369949707413976788L);
    }

    public ImageView progressImage;
    public RecyclerView recyclerView;
    public MasterNewsAdapter adapter;

    /**
     * Holds one list of NewsItem per response element, in the same order as banners.
     */
    public final List<List<NewsItem>> groups = new ArrayList<>();
    public final List<DuckyItem> banners = new ArrayList<>();
    /**
     * Only category-style elements fill this list, adding one entry per category, so its size can
     * differ from groups.
     */
    public final List<String> titles = new ArrayList<>();


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.news_main);

        progressImage = findViewById(R.id.progress_main);
        LoaderHelper.showPlaceholder(progressImage, this);

        recyclerView = findViewById(R.id.horizontal_recyclerView);
        // Attaching an adapter over the still-empty lists lets the RecyclerView lay out before any
        // data arrives.
        adapter = new MasterNewsAdapter(this, groups, banners, titles);

        // Vertical list layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The request is asynchronous, so onCreate returns with only the placeholder visible.
        loadNews();


    }

    public final void loadNews() {
        // The URL and every JSON key below come from Utils.key calls.
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(Utils.key(6369950128320771796L));
        request.setPriority(Priority.MEDIUM);

        request.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(final JSONObject response) {
                try {
                    // getJSONArray throws JSONException if the key is absent, which lands in the
                    // catch block with nothing added.
                    JSONArray bannerArray = response.getJSONArray(Utils.key(6369950901414885076L));

                    for (int b = 0; b < bannerArray.length(); b++) {
                    // Each element gets a fresh list, and in the category branch the news from all
                    // of that element's categories goes into this one list. For example, an
                    // element with two categories holding 2 and 4 news adds 2 titles but a single
                    // group of 6 items.
                    List<NewsItem> items = new ArrayList<>();
                    JSONObject bannerObj = bannerArray.getJSONObject(b);

                    DuckyItem duckyItem = new DuckyItem(
                            bannerObj.getString(Utils.key(6369950879940048596L)),
                            bannerObj.getString(Utils.key(6369950832695408340L)));
                    banners.add(duckyItem);

                        // Only one branch runs per element. An element matching neither adds a
                        // banner and an empty group, so banners and groups stay index-aligned.
                        if (bannerObj.has(Utils.key(6369950772565866196L))) {
                            JSONArray maincarouselArray = bannerObj.getJSONArray(Utils.key(6369950742501095124L));
                            for (int i = 0; i < maincarouselArray.length(); i++) {
                                JSONObject carouselObj = maincarouselArray.getJSONObject(i);
                                // Each getString throws if its key is missing, which aborts the
                                // whole loop, though elements finished earlier stay in the lists.
                                items.add(new NewsItem(
                                        carouselObj.getString(Utils.key(6369950712436324052L)),
                                        carouselObj.getString(Utils.key(6369950669486651092L)),
                                        carouselObj.getString(Utils.key(6369950630831945428L)),
                                        carouselObj.getString(Utils.key(6369950587882272468L)),
                                        carouselObj.getString(Utils.key(6369950566407435988L))
                                ));
                            }
                            groups.add(items);
                        } else if (bannerObj.has(Utils.key(6369950544932599508L))) {
                            JSONArray categoriesArray = bannerObj.getJSONArray(Utils.key(6369950480508090068L));
                            for (int i = 0; i < categoriesArray.length(); i++) {
                                JSONObject categoryObj = categoriesArray.getJSONObject(i);
                                String category = categoryObj.getString(Utils.key(6369950416083580628L));
                                titles.add(category);
                                // A category without a news array still adds its title but no
                                // items.
                                if (categoryObj.has(Utils.key(6369950355954038484L))) {
                                    JSONArray newsArray = categoryObj.getJSONArray(Utils.key(6369950325889267412L));
                                    for (int j = 0; j < newsArray.length(); j++) {
                                        JSONObject newsObj = newsArray.getJSONObject(j);
                                        NewsItem newsItem = new NewsItem(
                                                newsObj.getString(Utils.key(6369950295824496340L)),
                                                newsObj.getString(Utils.key(6369950252874823380L)),
                                                newsObj.getString(Utils.key(6369950214220117716L)),
                                                newsObj.getString(Utils.key(6369950171270444756L)),
                                                newsObj.getString(Utils.key(6369950149795608276L)));
                                        items.add(newsItem);
                                    }
                                }
                            }
                            groups.add(items);
                        } else {
                            groups.add(items);
                        }
                        // Rebuilding after each element makes the list grow as parsing proceeds,
                        // and every instance wraps the same three list objects.
                        adapter = new MasterNewsAdapter(Sakshi_First.this, groups, banners, titles);
                        recyclerView.setAdapter(adapter);
                    }
                    // An empty array hides the progress image without replacing the adapter.
                    LoaderHelper.hideView(progressImage);
                } catch (JSONException e) {
                    // Elements parsed before the failure keep showing through the last adapter
                    // that was set.
                    e.printStackTrace();
                    LoaderHelper.hideView(progressImage);
                }


            }

            @Override
            public void onError(ANError anError) {
                // A network failure leaves the lists empty and the initial adapter in place, so
                // only the placeholder disappears.
                LoaderHelper.hideView(progressImage);
            }
        });


    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
