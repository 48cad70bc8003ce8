// Stand-in for the ads wrapper library (an ad service that cannot run here): no ad ever loads; each
// request answers its callback as a failed load on the main thread.
package adcallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdCallback {
    public void onNextAction() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClosed() {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
