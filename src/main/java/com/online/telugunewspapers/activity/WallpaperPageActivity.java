/*
 * Shows wallpaper categories as tabs over a ViewPager. onCreate shows a placeholder and attaches
 * the pager and tabs to the still empty fragments list, then loadWallpapers fetches the categories
 * through Retrofit. On a successful response each category is appended to that shared list, and
 * the adapter, tab mode and tab links are rebuilt so the tabs match the list. The placeholder is
 * hidden afterwards.
 */
package com.online.telugunewspapers.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import ads.banner.CategoryApi;
import ads.banner.LoaderHelper;
import ads.banner.NewsClient;
import com.online.telugunewspapers.R;
import app.news.model.CategoryItem;
import app.news.pager.ImagePagerAdapter;
import com.online.telugunewspapers.model.Wipr;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import protect.strings.runtime.StringDecoder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperPageActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Shared with every ImagePagerAdapter built here; it only grows, by appends in onResponse.
     */
    public ArrayList<CategoryItem> fragments=new ArrayList<CategoryItem>();
    public ImageView progressImage;
    public Wipr wallpaperData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        viewPager = findViewById(R.id.activity_wallpapers_content_viewpager);
        tabLayout = findViewById(R.id.activity_wallpapers_content_tablayout);
        progressImage = findViewById(R.id.progress_new);
        LoaderHelper.showPlaceholder(progressImage, this);
        // Attached while the list is still empty, so the tabs and pager exist before the network
        // reply arrives.
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this, fragments));
        viewPager.getAdapter().notifyDataSetChanged();
        configureTabMode(tabLayout, fragments);
        tabLayout.setupWithViewPager(viewPager);
        loadWallpapers();
    }

    /* This function is used to set the mode
     * The mode is scroll when the size of the fragment is greater than 3,
     * The mode is set to fixed when the size of the fragment is less than or equals to 3 */
    public void configureTabMode(TabLayout tabLayout, List<CategoryItem> fragments) {
        // For example, 4 categories give scrollable tabs, while 3 give fixed tabs stretched to
        // fill the width.
        if (fragments.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }

    public void loadWallpapers() {
        Call<Wipr> wallpaperCall = NewsClient.getRetrofit().create(CategoryApi.class).fetchCategories();
        wallpaperCall.enqueue(new Callback<Wipr>() {

            @Override
            public void onResponse(Call<Wipr> call, Response<Wipr> response) {
                StringDecoder.decode(6370039132928046804L);
                String result = StringDecoder.decode(6370039115748177620L) + response.body();
                // An unsuccessful response changes nothing, leaving the placeholder visible and
                // the pager empty.
                if (response.isSuccessful()) {
                    wallpaperData = response.body();
                    // The pager is rebuilt inside the loop, once per category, so 5 categories
                    // mean 5 new adapters; only the last one, holding the full list, remains.
                    for (int i = 0; i < wallpaperData.getCategories().size(); i++) {
                        fragments.add(wallpaperData.getCategories().get(i));
                        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, WallpaperPageActivity.this, fragments));
                        viewPager.getAdapter().notifyDataSetChanged();
                        configureTabMode(tabLayout, fragments);
                        tabLayout.setupWithViewPager(viewPager);
                        // Tab mode is applied again after setupWithViewPager has recreated the
                        // tabs from the adapter.
                        configureTabMode(tabLayout, fragments);
                    }
                    // Hidden after the loop, so an empty category list hides it too.
                    LoaderHelper.hideView(progressImage);
                }
            }

            // A failed call does nothing, so the placeholder stays visible and no tabs appear.
            @Override
            public void onFailure(Call<Wipr> call, Throwable t) {

            }
        });

    }
}
