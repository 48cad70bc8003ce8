// Stand-in for the ads wrapper library (an ad service that cannot run here): no ad ever loads; each
// request answers its callback as a failed load on the main thread.
package admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallback.AdCallback;
import adcallback.InterstitialCallback;

import com.google.android.gms.ads.LoadAdError;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
    }

    public void loadBanner(Activity activity, String adUnitId) {
    }

    public void loadInterstitial(Context context, String adUnitId, long delay, long timeout, AdCallback callback) {
        main.post(() -> callback.onAdFailedToLoad(LoadAdError.NO_FILL));
    }

    public void showInterstitial(Activity activity, String adUnitId, long delay, long timeout, InterstitialCallback callback) {
        main.post(() -> callback.onAdFailed(LoadAdError.NO_FILL));
    }

    public void loadNativeAd(Context context, String adUnitId, AdCallback callback) {
        main.post(() -> callback.onAdFailedToLoad(LoadAdError.NO_FILL));
    }

    public void preloadNativeAd(Context context, String adUnitId) {
    }
}
