// Stand-in for the YouTube player 8.x (package com.pierfrancescosoffritti.youtubeplayer, not served by
// the registry): the view that hosts the player page, with the members this app calls.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library's view, no player controls are drawn over the page; only the bare WebView is
 * added.
 */
public class YouTubePlayerView extends FrameLayout {
    private YouTubePlayer player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the player page to the view and hands the player on; network events are not watched. */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        player = new YouTubePlayer(getContext());
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.initialize();
        initListener.onInitSuccess(player);
    }

    public void release() {
        if (player != null) {
            removeView(player);
            player.destroy();
            player = null;
        }
    }
}
