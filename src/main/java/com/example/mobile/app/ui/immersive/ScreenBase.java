package com.example.mobile.app.ui.immersive;

/**
 * Implementers get the new immersive flag each time the mode changes.
 */
public interface ScreenBase {
    /**
     * Update the screen when immersive mode changes.
     *
     * @param immersive {@code true} when immersive mode is on.
     */
    void onImmersiveModeUpdated(boolean immersive);
}
