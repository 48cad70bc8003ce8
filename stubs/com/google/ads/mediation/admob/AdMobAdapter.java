// Stand-in for the AdMob SDK (an ad service that cannot run here): an ad never loads; a load
// answers onAdFailedToLoad on the main thread.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
