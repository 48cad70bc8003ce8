// Stand-in for the ads wrapper's app-open ad manager (an ad service that cannot run here): no app-open
// ad is ever shown, so there is no full-screen callback to remove.
package com.ads.control;

public class AppOpenManager {
    private static final AppOpenManager INSTANCE = new AppOpenManager();

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public void removeFullScreenContentCallback() {
    }
}
