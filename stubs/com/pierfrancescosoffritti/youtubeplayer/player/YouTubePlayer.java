// Stand-in for the YouTube player 8.x (package com.pierfrancescosoffritti.youtubeplayer, not served by
// the registry): a WebView with the YouTube IFrame player page; the page reports ready through the
// "YouTubePlayerBridge" interface and videos are loaded through JavaScript, as the library does.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unlike the library, whose bridge also reports state changes, errors and playback time, the page
 * here reports only readiness, so listeners never hear any other event.
 */
public class YouTubePlayer extends WebView {
    private static final String PAGE = "<!DOCTYPE html><html><body style=\"margin:0\"><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>var player;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{height:'100%',width:'100%',"
            + "events:{onReady:function(){YouTubePlayerBridge.sendReady();}}});}"
            + "function loadVideo(id,start){player.loadVideoById(id,start);}</script></body></html>";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<AbstractYouTubePlayerListener> listeners = new LinkedHashSet<>();

    YouTubePlayer(Context context) {
        super(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    void initialize() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "YouTubePlayerBridge");
        loadDataWithBaseURL("https://www.youtube.com", PAGE, "text/html", "utf-8", null);
    }

    public boolean addListener(AbstractYouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        main.post(() -> loadUrl("javascript:loadVideo('" + videoId + "'," + startSeconds + ")"));
    }

    /** Called by the page's script. */
    public class Bridge {
        @JavascriptInterface
        public void sendReady() {
            main.post(() -> {
                for (AbstractYouTubePlayerListener listener : listeners) {
                    listener.onReady();
                }
            });
        }
    }
}
