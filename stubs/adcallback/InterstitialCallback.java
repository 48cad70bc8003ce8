// Stand-in for the ads wrapper library (an ad service that cannot run here): no ad ever loads; each
// request answers its callback as a failed load on the main thread.
package adcallback;

import com.google.android.gms.ads.LoadAdError;

public class InterstitialCallback {
    public void onAdDismissed() {
    }

    public void onAdFailed(LoadAdError adError) {
    }
}
