/*
 * Stores one static Context set by attach; each call replaces the last one, and nothing in this
 * class reads it back.
 */
package app.settings;

import android.content.Context;

/**
 * Keeps the application context once the Application is attached.
 */
public final class ContextHolder {

    private static Context context;

    public static void attach(Context applicationContext) {
        context = applicationContext;
    }
}
