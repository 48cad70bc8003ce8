/*
 * Plays one YouTube video whose id arrives in the launching intent's "link" extra, and shows a
 * vertical channel list below it. onCreate wires up the player, the list and a Firebase Remote
 * Config fetch, then enables AdManager, preloads a native ad and asks for an interstitial. Each
 * onResume tries to get a native ad until one has been stored in the nativeAd field; after that,
 * later resumes skip the request. The player view is released both on back press and on destroy.
 */
package com.online.telugunewspapers.ui.activity;

import app.channel.ChannelAdapter;

import adcallback.AdCallback;

import admanager.AdManager;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.online.telugunewspapers.R;
import app.news.ui.channel.ChannelItem;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.online.telugunewspapers.Options;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class YouTubeActivity extends AppCompatActivity {
    public final List<ChannelItem> channelList = new ArrayList<>();
    public RecyclerView channelRecyclerView;
    public ChannelAdapter channelAdapter;
    public RecyclerView.LayoutManager layoutManager;


    public FirebaseRemoteConfig remoteConfig;

    public YouTubePlayerView youTubePlayerView;



    /**
     * Set by the native-ad callback. A non-null value means a native ad is already held, so
     * loadNativeAd makes no further request.
     */
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;


    /**
     * Asks for an interstitial with the splash ad unit. Both the load-failure and close callbacks
     * are empty, so nothing follows either outcome.
     */
    public final void loadInterstitialAd() {
        // The fourth argument works out to 4000 * 10 = 40000.
        AdManager.getInstance().loadInterstitial(this, getString(R.string.Inter_splash), 0, 4000 * 10, new AdCallback() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    public final void loadNativeAd() {

        if (nativeAd != null) return;

        AdManager.getInstance().loadNativeAd(this, getString(R.string.native_real_ad), new AdCallback() {

            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                // Assigns to the activity's field rather than to the callback parameter that
                // shadows it.
                YouTubeActivity.this.nativeAd = nativeAd;

            }


        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The view is released after the superclass has handled the back press; onDestroy releases
        // the same view again.
        youTubePlayerView.release();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.you_player_new);

        // Turned on before the native preload and the interstitial request further down.
        AdManager.getInstance().setEnabled(true);


        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // The video loads only once the player reports that it is ready, and it starts at second
        // 0.
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {

                String videoId = getIntent().getStringExtra("link");
                youTubePlayer.loadVideo(videoId, 0);

            }
        });



        ImageView progressImage = findViewById(R.id.progress_main);


        channelRecyclerView = findViewById(R.id.channel_recycler_view);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        channelRecyclerView.setLayoutManager(layoutManager);
        channelAdapter = new ChannelAdapter(this, channelList);
        channelRecyclerView.setAdapter(channelAdapter);



        progressImage = findViewById(R.id.progress_main);


        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Zero hours converts to zero seconds, so the minimum fetch interval is zero and cached
        // values are not reused in place of a fresh fetch.
        Task<Void> task = remoteConfig.fetch(TimeUnit.HOURS.toSeconds(0));
        Options helper = Options.getInstance();
        // The values reach Options' shared Remote Config only after the fetch completes, through
        // applyFetchedConfig.
        task.addOnCompleteListener(completedTask -> applyFetchedConfig(helper, completedTask));
        helper.remoteConfig.getString("youtube_api");


        AdManager.getInstance().preloadNativeAd(this, getString(R.string.native_real_ad));

        loadInterstitialAd();



    }


    /**
     * Activates the fetched values only when the task succeeded; after a failed fetch the active
     * config stays as it was.
     */
    public static void applyFetchedConfig(Options helper, Task<Void> task) {
        if (task.isSuccessful()) {
            helper.remoteConfig.activate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        youTubePlayerView.release();
    }
}
