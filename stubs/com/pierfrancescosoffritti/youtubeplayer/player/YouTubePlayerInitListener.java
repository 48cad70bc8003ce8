// Stand-in for the YouTube player 8.x (package com.pierfrancescosoffritti.youtubeplayer, not served by
// the registry): told once the player page has been set up.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
