/*
 * Shows a splash layout while AdManager loads an interstitial ad, then opens EntryActivity and
 * closes itself.
 */
package com.online.telugunewspapers.ui.activity;

import adcallback.AdCallback;

import admanager.AdManager;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.AppOpenManager;
import com.online.telugunewspapers.R;

import java.util.ArrayList;

public class SplashActivityAds extends AppCompatActivity {

    public SplashActivityAds() {
        new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
            // Both callbacks lead to openNextScreen, so the app moves on whether the ad finishes
            // or fails to load.
            AdManager.getInstance().loadInterstitial(SplashActivityAds.this, getString(R.string.admob_interstitial_id), 0, 10000, new AdCallback() {

                @Override
                public void onNextAction() {
                    openNextScreen();
                }

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                    openNextScreen();
                }

            });
    }

    private void openNextScreen() {
        startActivity(new Intent(SplashActivityAds.this, com.online.telugunewspapers.activity.EntryActivity.class));
        // finish removes the splash from the back stack, so Back from EntryActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the app-open manager's full-screen content callback before the activity is torn
        // down.
        AppOpenManager.getInstance().removeFullScreenContentCallback();
        super.onDestroy();
    }
}
