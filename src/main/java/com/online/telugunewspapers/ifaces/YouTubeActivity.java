/*
 * Plays a YouTube video chosen by an intent extra and lists channel items in a vertical
 * RecyclerView below the player. onCreate wires the views and starts the player, whose ready
 * listener loads the video. It also starts a Remote Config fetch, whose completion activates the
 * fetched values through the shared Options instance, and loads an interstitial ad. The player
 * view is released both on back press and in onDestroy.
 */
package com.online.telugunewspapers.ifaces;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.util.AdManager;
import com.online.telugunewspapers.Options;
import app.channel.ChannelAdapter;
import app.news.ui.channel.ChannelItem;
import ads.banner.LoaderHelper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import util.text.cipher.StringCipher;

import androidx.appcompat.app.AppCompatActivity;

public class YouTubeActivity extends AppCompatActivity {
    public ImageView progressView;
    public ChannelAdapter adapter;
    public RecyclerView channelRecyclerView;
    public FirebaseRemoteConfig remoteConfig;
    public YouTubePlayerView playerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Made in the constructor so it exists when onCreate passes it to the ChannelAdapter.
     */
    public final List<ChannelItem> videoList;

    public YouTubeActivity() {
        StringCipher.get(6370008415321945812L);
        StringCipher.get(6370008411026978516L);
        StringCipher.get(6370008359487370964L);
        StringCipher.get(6370008256408155860L);
        videoList = new ArrayList<>();
    }

    /**
     * Runs when the fetch completes; only a successful fetch activates the values so Remote Config
     * reads them, while a failed one leaves the previous values in effect.
     */
    private void applyFetchedConfig(Options settingsReader, Task<Void> task) {
        if (task.isSuccessful()) {
            settingsReader.remoteConfig.activate();
            settingsReader.remoteConfig.getString(StringCipher.get(6370008067429594836L));
        } else {
            StringCipher.get(6370008015889987284L);
            StringCipher.get(6370007998710118100L);
        }
    }

    /**
     * The video id is read only once the player reports ready, and loadVideo starts it at 0
     * seconds.
     */
    private void attachPlayerListener(final YouTubePlayer player) {
        player.addListener(new AbstractYouTubePlayerListener() {

            @Override
            public void onReady() {
                String videoId = getIntent().getStringExtra(StringCipher.get(6370008647250179796L));

                player.loadVideo(videoId, 0);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Frees the player after the default back handling; onDestroy calls release as well.
        playerView.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.you_player);

        playerView = findViewById(R.id.youtube_player_view);

        playerView.initialize(player -> attachPlayerListener(player), true);

        progressView = findViewById(R.id.progress_main);

        LoaderHelper.showPlaceholder(progressView, this);

        channelRecyclerView = findViewById(R.id.channel_recycler_view);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        channelRecyclerView.setLayoutManager(layoutManager);
        adapter = new ChannelAdapter(this, videoList);
        channelRecyclerView.setAdapter(adapter);

        progressView = findViewById(R.id.progress_main);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // TimeUnit.HOURS.toSeconds(0) is 0 seconds of cache expiry, so any cached values count as
        // stale and the fetch asks the server each time onCreate runs.
        Task<Void> fetchTask = remoteConfig.fetch(TimeUnit.HOURS.toSeconds(0));

        Options settingsReader = Options.getInstance();

        fetchTask.addOnCompleteListener(task -> applyFetchedConfig(settingsReader, task));

        // A new AdManager is built and an interstitial loaded on every creation, including
        // recreation after rotation.
        AdManager adManager = new AdManager(this);

        adManager.loadInterstitial();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        playerView.release();
    }
}
