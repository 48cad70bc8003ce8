/*
 * Loads ads for one activity. An Audience Network interstitial shows itself once loaded, and an
 * AdMob banner fills the activity's R.id.admob view. The interstitial lives in a static field
 * shared by every instance, so the newest one always replaces any earlier one. The banner listener
 * shows the banner on success and collapses it on failure.
 */
package app.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.online.telugunewspapers.R;

import lib.strings.codec.core.StringDecoder;


public class AdManager  {
    /**
     * This is static and replaced on every loadInterstitial call, which destroys the ad it
     * replaces, so getInterstitialAd always returns the most recently created ad.
     */
    public static InterstitialAd interstitialAd ;
    /**
     * The activity serves both as the ad context and as the place the banner view is looked up.
     */
    public final Activity activity ;
    public AdView adView ;
    static {
        // Runs once when the class loads, and its result is discarded.
        StringDecoder.decode(6370037174422959828L);
    }


    /**
     * findViewById searches the activity's content view, so setContentView must run before this
     * constructor or adView stays null.
     */
    public AdManager(Activity activity){
        this.activity = activity ;
        // This is null when the activity's layout has no R.id.admob view; loadBanner checks for that.
        adView = activity.findViewById(R.id.admob);
    }

    /**
     * Registers the test device, then creates and loads a new interstitial. It is shown as soon as
     * it loads, so callers need no separate show step.
     */
    public void loadInterstitial(){
        Context context = activity;
        String testDeviceId = StringDecoder.decode(6370037762833479380L);
        // The test device is registered before the ad is created, so it applies to this load.
        AdSettings.addTestDevice(testDeviceId);
    // FAN placement id
        String fanPlacementId = StringDecoder.decode(6370037603919689428L);
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(context, fanPlacementId);

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                StringDecoder.decode(6370039051323668180L);
                StringDecoder.decode(6370039004079027924L);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                StringDecoder.decode(6370038888114910932L);
                StringDecoder.decode(6370038840870270676L);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                StringDecoder.decode(6370038724906153684L);
                String errorMessage = StringDecoder.decode(6370038677661513428L) + adError.getErrorMessage() ;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                StringDecoder.decode(6370038535927592660L);
                StringDecoder.decode(6370038488682952404L);
                // The ad that loaded is displayed the moment loading finishes.
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                StringDecoder.decode(6370038261049685716L);
                StringDecoder.decode(6370038213805045460L);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                StringDecoder.decode(6370038106430863060L);
                StringDecoder.decode(6370038059186222804L);
            }
        };

        // The listener is attached through the load config, so each new ad gets the listener built
        // in this call.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    /**
     * Returns null until loadInterstitial has run at least once.
     */
    public  static InterstitialAd getInterstitialAd(){
        return  interstitialAd ;
    }


    public void loadBanner(){
        // There is no banner view in this layout, so nothing is requested.
        if(adView == null){
            return;
        }
        // The view is shown before the request; onAdFailedToLoad hides it again with GONE.
        adView.setVisibility(View.VISIBLE);

        AdRequest.Builder builder = new AdRequest.Builder();
        // This is AdMob's own test-device registration, separate from the Audience Network one in
        // loadInterstitial.
        builder.addTestDevice(StringDecoder.decode(6370037457890801364L));
        AdRequest adRequest = builder.build();
        // The listener is attached before loadAd so it receives this request's callbacks.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Set again on success, because a failure on an earlier request may have left the
                // view GONE.
                adView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE rather than INVISIBLE, so the failed banner takes no layout space.
                adView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(adRequest);
    }
}
