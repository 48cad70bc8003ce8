// Stand-in for the AdMob SDK (an ad service that cannot run here): an ad never loads; a load
// answers onAdFailedToLoad on the main thread.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
