/*
 * A lazy singleton; getInstance is synchronized, so even concurrent first calls create only one
 * Options, and remoteConfig is taken from FirebaseRemoteConfig.getInstance once, when that object
 * is built.
 */
package com.online.telugunewspapers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * One shared holder of the app's Remote Config, from which the Home grid reads its paper list.
 */
public class Options {

    private static Options instance;

    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public static synchronized Options getInstance() {
        if (instance == null) {
            instance = new Options();
        }
        return instance;
    }
}
