// Stand-in for the AdMob SDK (an ad service that cannot run here): a native ad, which never loads.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
