// Stand-in for the AdMob SDK (an ad service that cannot run here): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError {
    public static final LoadAdError NO_FILL = new LoadAdError();
}
