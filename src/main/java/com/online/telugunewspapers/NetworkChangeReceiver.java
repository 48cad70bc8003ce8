/*
 * Broadcast receiver that, on every broadcast it gets, checks whether the active network is
 * connected or connecting and passes that boolean to an optional listener. isNetworkConnected
 * returns false when there is no ConnectivityManager, no active network, or a NullPointerException
 * during the check.
 */
package com.online.telugunewspapers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import lib.core.util.NetworkStateListener;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Set by whoever registers this receiver; while it is null the check still runs but nobody is
     * told.
     */
    public NetworkStateListener listener;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isConnected;
        isConnected = isNetworkConnected(context);
        log("" + isConnected);
        if (listener != null) {
            listener.onNetworkChanged(isConnected);
        }

    }

    public final void log(String msg) {
        String log = "" + msg;
    }

    public final boolean isNetworkConnected(Context context) {

        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            // A network that is still connecting already counts as connected here.
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                // connected to the internet
                isConnected = true;
            }
        } catch (NullPointerException e) {
            log(e.getLocalizedMessage());
        }
        return isConnected;

    }
}
