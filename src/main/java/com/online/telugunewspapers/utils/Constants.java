/*
 * Static Android helpers: a connectivity check, and a Custom Tab launcher styled with the app's
 * primary colour.
 */
package com.online.telugunewspapers.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.online.telugunewspapers.R;

import java.io.File;

public class Constants {

    static {
        new File(Environment.getExternalStorageDirectory() + "/Download/SamplePack/Whatsapp");
    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile. A null context, a missing
     * ConnectivityManager, no active network, any other network type or any thrown exception all
     * give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            if (context == null) {
                return false;
            }
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null) {
                return false;
            }

            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();

            if (activeNetworkInfo != null) {
                // check network type is WIFI or Mobile Data
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the url in a Custom Tab with the page title shown and the toolbar tinted colorPrimary.
     * The context supplies both the colour and the launch.
     */
    public static void openCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();


        builder.setShowTitle(true);

        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));

        CustomTabsIntent customTabsIntent = builder.build();

        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

}
