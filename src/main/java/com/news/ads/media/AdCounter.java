/*
 * Process-wide static ad state: adConfig carries the banner switch, banner ID and interstitial
 * switch, while count starts at 0 and limit at 3. All are public and unguarded, so any code may
 * read or change them.
 */
package com.news.ads.media;

/**
 * The ad settings that AdManager reads: the ad config (none until one is set, and then every ad
 * call goes straight to its fallback) and the interstitial call counter with its limit.
 */
public class AdCounter {

    public static AdConfig adConfig;
    public static int count = 0;
    public static int limit = 3;

    /**
     * Fields keep their defaults, false and null, until something fills them.
     */
    public static class AdConfig {
        public boolean banner_ad;
        public String banner_ad_id;
        public boolean interstital_ad;

        public boolean isBanner_ad() {
            return banner_ad;
        }

        public String getBanner_ad_id() {
            return banner_ad_id;
        }

        public boolean isInterstital_ad() {
            return interstital_ad;
        }
    }
}
