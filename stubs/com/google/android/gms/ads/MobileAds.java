// Stand-in for the AdMob SDK (an ad service that cannot run here): an ad never loads; a load
// answers onAdFailedToLoad on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
