/*
 * Places AdMob banner and interstitial ads according to the static AdCounter.adConfig, and
 * switches a window to right-to-left layout when a string resource asks for it. The banner methods
 * either add a new AdView to the given layout or hide that layout when there is no config or
 * banners are off. showInterstitial counts calls in the static AdCounter.count and loads an
 * interstitial only when the count reaches AdCounter.limit. Every other path, and the ad's failure
 * or close, passes the original code, adType and linkType to clickListener.
 */
package ads.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.online.telugunewspapers.R;

import com.news.ads.media.AdCounter;
import app.media.status.gallery.ItemClickListener;

public class AdManager {


    /**
     * Context the interstitial is built in; the banner methods use their own activity argument
     * instead.
     */
    public Activity activity;

    /**
     * Private "login" preferences, opened by both constructors.
     */
    public SharedPreferences loginPrefs;
    public ItemClickListener clickListener;
    // When set, the interstitial request carries the "npa" extra
    public boolean nonPersonalized = false;


    /**
     * This constructor leaves clickListener null, so showInterstitial needs an instance built with the
     * two-argument constructor.
     */
    @SuppressLint("CommitPrefEdits")
    public AdManager(Activity activity) {
        this.activity = activity;
        loginPrefs = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        loginPrefs.edit();
    }


    @SuppressLint("CommitPrefEdits")
    public AdManager(Activity activity, ItemClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        loginPrefs = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        loginPrefs.edit();
    }


    /**
     * Each call adds a fresh AdView, so calling twice on one layout stacks two banners; with no
     * config or banners off, the layout is set to GONE instead.
     */
    public void showBannerAd(LinearLayout llBanner, Activity activity) {

        if (AdCounter.adConfig != null && AdCounter.adConfig.isBanner_ad()) {


            AdView adView = new AdView(activity);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdUnitId(AdCounter.adConfig.getBanner_ad_id());
            adView.setAdSize(AdSize.BANNER);

            llBanner.addView(adView);
            adView.loadAd(adRequest);

        } else {
            llBanner.setVisibility(View.GONE);
        }


    }

    public void showBannerAdNpa(LinearLayout llBanner, Activity activity) {

        // The "npa" extra is built before the config check, so it is made even when no banner is
        // shown.
        Bundle npa = new Bundle();
        npa.putString("npa", "1");

        if (AdCounter.adConfig != null && AdCounter.adConfig.isBanner_ad()) {

            AdView adView = new AdView(activity);
            // Same request as showBannerAd except for the AdMob adapter extras bundle carrying
            // "npa"="1".
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, npa)
                    .build();
            adView.setAdUnitId(AdCounter.adConfig.getBanner_ad_id());
            adView.setAdSize(AdSize.BANNER);
            llBanner.addView(adView);
            adView.loadAd(adRequest);
        } else {

            llBanner.setVisibility(View.GONE);
        }

    }



    public static void setRtl(Window window, Activity activity) {
        // The resource must read exactly "true" and the device must be API 17 or newer, otherwise
        // the layout direction is left unchanged.
        if (activity.getResources().getString(R.string.isRTL).equals("true") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    // Shows an interstitial once every "limit" calls; otherwise goes straight to the fallback.
    public void showInterstitial(final int code, final String adType, final String linkType) {
        if (AdCounter.adConfig != null && AdCounter.adConfig.isInterstital_ad()) {

            // The counter is static, so all AdManager instances share it. For example, with a
            // limit of 3, calls 1 and 2 go straight to the listener, and call 3 resets the count
            // to 0 and loads an ad.
            AdCounter.count++;
            if (AdCounter.count == AdCounter.limit) {
                AdCounter.count = 0;

                // A new interstitial is created for every triggered call and is not kept after
                // this method returns.
                final InterstitialAd interstitial = new InterstitialAd(activity);
                AdRequest adRequest;
                // The nonPersonalized flag is read here on each triggered call, so setting it
                // later only affects later ads.
                if (!nonPersonalized) {
                      adRequest = new AdRequest.Builder()
                            .build();
                } else {
                    Bundle npa = new Bundle();
                    npa.putString("npa", "1");
                     adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, npa)
                            .build();

                }
                interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Shows the ad as soon as loading finishes, so it appears after a network
                        // delay, not at the moment of the call.
                        interstitial.show();
                    }


                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // On a load failure the caller's action still runs, so the user is not
                        // left waiting.
                        clickListener.onItemClick(code, adType, linkType);
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdClosed() {
                        // When an ad is shown, the caller's action waits until the user dismisses
                        // it.
                        clickListener.onItemClick(code, adType, linkType);
                        super.onAdClosed();
                    }


                });
            } else {
                clickListener.onItemClick(code, adType, linkType);
            }
        } else {
            clickListener.onItemClick(code, adType, linkType);
        }
    }

    /**
     * Static accessor for the instance's click listener, which may be null.
     */
    public static ItemClickListener getClickListener(AdManager adManager) {
        // Reads the field directly, so a null adManager throws NullPointerException.
        return adManager.clickListener;
    }


}
