/*
 * Opens links in a Custom Tab with a black toolbar, page title and share item; openUrl parses the
 * string and hands it to openUri, which builds and launches the intent.
 */
package app.news.adapter2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.online.telugunewspapers.R;

import androidx.browser.customtabs.CustomTabsIntent;

public class CustomTabLauncher {


    public static  void  openUrl(String url,Context activity) {
        // A null context skips the launch without any error.
        if (activity != null) {
            openUri(Uri.parse(url),activity);
        }
    }

    public static void openUri(Uri uri,Context activity) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.setToolbarColor(getColor(R.color.black,activity));
        builder.addDefaultShareMenuItem();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(activity, uri);
    }

    public static int getColor(int id,Context context) {
        // Context.getColor exists only from API 23; older versions use Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }


}
