/*
 * Checks two YouTube player activities under Robolectric, each ending with its video id loaded
 * into the page. Each test builds the activity from an intent and finds the WebView inside the
 * player view with findWebView. It then fires the page's ready signal through the JavaScript
 * interface registered on that WebView and idles the main looper so posted work runs. Last, it
 * reads the URL the WebView last loaded. The newer screen has no page until a network callback
 * fires, so its test calls every registered callback first.
 */
package com.online.telugunewspapers.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.online.telugunewspapers.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.channel.ChannelAdapter;

/**
 * Each player screen starts with a video id and loads it in its player view once the player page
 * reports ready (the test calls the page's bridge: the page itself can't load here).
 */
@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerScreensTest {

    /**
     * Depth-first search in child order that returns the first WebView it meets, or null if the
     * tree has none; the view itself is checked first, so passing a WebView returns it unchanged.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void channelPlayerLoadsTheTappedVideo() {
        // Both properties are set before openYouTube so they are in place for it and for the
        // activity it starts; their names are numeric text used as they stand.
        System.setProperty("6370018259386988244", "video_id");
        System.setProperty("6370008647250179796", "video_id");
        ChannelAdapter.openYouTube(RuntimeEnvironment.getApplication(), "link", "abc123", "TV1");
        // Robolectric records activities started on the application instead of launching them;
        // this pops that recorded intent so the test can build the activity from exactly what
        // openYouTube sent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ActivityController<com.online.telugunewspapers.ifaces.YouTubeActivity> controller =
                Robolectric.buildActivity(com.online.telugunewspapers.ifaces.YouTubeActivity.class, intent).setup();
        WebView page = findWebView(controller.get().findViewById(R.id.youtube_player_view));
        ((YouTubePlayer.Bridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        // What sendReady triggers is posted to the main looper, so idling is needed before the
        // load call can be seen on the page.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text is a JavaScript URL calling loadVideo with the id from the openYouTube
        // call and 0.0, so a changed id or format fails here.
        assertEquals("javascript:loadVideo('abc123',0.0)", shadowOf(page).getLastLoadedUrl());
        controller.destroy();
        // After destroy the player view must hold no children, which shows the WebView was
        // detached from it.
        assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.youtube_player_view)).getChildCount());
    }

    @Test
    public void newPlayerLoadsTheLinkExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.online.telugunewspapers.ui.activity.YouTubeActivity.class);
        intent.putExtra("link", "xyz789");

        com.online.telugunewspapers.ui.activity.YouTubeActivity activity =
                Robolectric.buildActivity(com.online.telugunewspapers.ui.activity.YouTubeActivity.class, intent).setup().get();
        // the player view sets its page up once the system reports a network
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // If no callback was registered the loop does nothing, the page is never created, and
        // findWebView below returns null.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The view is read through the activity's youTubePlayerView field rather than by id, and
        // the search only works after the network step and idle above.
        WebView page = findWebView(activity.youTubePlayerView);
        ((YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        shadowOf(Looper.getMainLooper()).idle();

        // The id comes from the "link" extra of the starting intent, so this checks that extra
        // reached the player.
        assertEquals("javascript:loadVideo('xyz789',0.0)", shadowOf(page).getLastLoadedUrl());
    }
}
