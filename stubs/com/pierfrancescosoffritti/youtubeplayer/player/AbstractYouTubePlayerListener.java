// Stand-in for the YouTube player 8.x (package com.pierfrancescosoffritti.youtubeplayer, not served by
// the registry): the player listener, of which this app uses onReady.
package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Keeps only onReady of the library's listener callbacks.
 */
public abstract class AbstractYouTubePlayerListener {
    public void onReady() {
    }
}
