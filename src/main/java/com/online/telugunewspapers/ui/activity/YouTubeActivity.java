package com.online.telugunewspapers.ui.activity;

import adapter.ChannelAdapter;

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
import com.online.telugunewspapers.models.Livetv.YouModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import config.RemoteConfigHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Plays the video named by the "link" extra and shows a vertical channel list below the player.
 */
public class YouTubeActivity extends AppCompatActivity {
    public final List<YouModel> channelList = new ArrayList<>();
    public RecyclerView channelRecyclerView;
    public ChannelAdapter channelAdapter;
    public RecyclerView.LayoutManager layoutManager;


    public FirebaseRemoteConfig remoteConfig;

    public YouTubePlayerView youTubePlayerView;



    public e6.b_2 nativeAd;


    public final void loadInterstitialAd() {
        // The third argument works out to 4000 * 10 = 40000.
        AdManager.getInstance().loadInterstitial(this, getString(R.string.Inter_splash), 0, 4000 * 10, new AdCallback() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.d_2 adError) {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    public final void loadNativeAd() {

        // Only one native ad is kept. Once a load has delivered one, later onResume calls send no
        // new request.
        if (nativeAd != null) return;

        AdManager.getInstance().loadNativeAd(this, getString(R.string.native_real_ad), new AdCallback() {

            @Override
            public void onNativeAdLoaded(e6.b_2 nativeAd) {

                // This needs the qualified name because the callback parameter shadows the field.
                YouTubeActivity.this.nativeAd = nativeAd;

            }


        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        youTubePlayerView.release();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.you_player);

        // Ads are enabled before the preload and interstitial calls later in this method.
        AdManager.getInstance().setEnabled(true);


        youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.j(new fc.a_2() {
            @Override
            public void f(ec.a_2 youTubePlayer) {

                // getStringExtra returns null when the "link" extra is absent.
                String videoId = getIntent().getStringExtra("link");
                youTubePlayer.h(videoId, 0);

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

        // TimeUnit.HOURS.toSeconds(0) is 0, so the minimum fetch interval is zero and cached
        // values are not reused.
        Task<Void> task = remoteConfig.fetch(TimeUnit.HOURS.toSeconds(0));
        RemoteConfigHelper helper = RemoteConfigHelper.getInstance();
        // Activation happens only after the fetch completes. Until then, reads see the previously
        // activated values.
        task.addOnCompleteListener(completedTask -> applyFetchedConfig(helper, completedTask));
        helper.remoteConfig.getString("youtube_api");


        AdManager.getInstance().preloadNativeAd(this, getString(R.string.native_real_ad));

        loadInterstitialAd();



    }


    /**
     * Being static, the listener lambda calls this without capturing the activity.
     */
    public static void applyFetchedConfig(RemoteConfigHelper helper, Task<Void> task) {
        if (task.p()) {
            helper.remoteConfig.activate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. The null check in loadNativeAd keeps it to one stored ad.
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        youTubePlayerView.release();
    }
}
