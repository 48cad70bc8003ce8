/*
 * init keeps a private-mode SharedPreferences handle in a static field, and the file name is the
 * package name plus a fixed suffix. The field is null until init runs.
 */
package lib.core.setup;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's default settings once, when the Application starts.
 */
public final class SettingsReader {

    private static SharedPreferences settings;

    public static void init(Context context) {
        settings = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
