// Stand-in for Facebook Audience Network (an ad service that cannot run here): an ad never loads;
// a load answers onError on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }

    public static class LoadConfig {
        InterstitialAdListener listener;
    }

    public static class LoadConfigBuilder {
        private final LoadConfig config = new LoadConfig();

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            config.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return config;
        }
    }
}
