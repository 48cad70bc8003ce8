// Stand-in for Facebook Audience Network (an ad service that cannot run here): an ad never loads;
// a load answers onError on the main thread.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
