/*
 * Reports what the app's first real screen shows and saves an image of it. run merges the settings
 * file into system properties, turns remoteconfig.* properties into Remote Config defaults, starts
 * the launcher activity and waits for the Intent it starts next. It then starts that screen and
 * lets it settle, walks its visible views into text lines, and draws the decor view into a PNG.
 */
package com.online.telugunewspapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Runs" the app the way Android starts it: the manifest's Application class and launcher activity,
 * then the Intent the launcher starts (the main screen). Prints what the main screen shows and saves
 * it to <buildDir>/screen.png. The run's settings come from system properties or from the properties
 * file named by -Drun.settings: a decoder key's digits name a property of its own; a Remote Config
 * value is given as remoteconfig.<key>=<value>.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Properties settings = new Properties();
        // Without -Drun.settings, only properties already set on the JVM are used.
        if (System.getProperty("run.settings") != null) {
            try (Reader in = new FileReader(System.getProperty("run.settings"))) {
                settings.load(in);
            }
        }
        // File entries overwrite system properties of the same name, so the file wins over -D
        // values.
        for (String name : settings.stringPropertyNames()) {
            System.setProperty(name, settings.getProperty(name));
        }
        Map<String, Object> remoteConfig = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("remoteconfig.")) {
                // The prefix is stripped and the value stays a string; for example,
                // remoteconfig.a=b becomes default "a" with value "b".
                remoteConfig.put(name.substring("remoteconfig.".length()), System.getProperty(name));
            }
        }
        // Defaults are set before any activity starts, so the screens' first reads can see them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remoteConfig);

        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = start(launch);
        // The run expects the launcher to start another screen, and waits up to ten seconds for
        // that Intent.
        Loopers.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("started " + next.getComponent().getClassName() + " " + next.getExtras());
        Activity screen = start(next);
        settle();

        System.out.println("== " + screen.getClass().getSimpleName());
        // Casts to AppCompatActivity, so a screen of another kind, or one without a support action
        // bar, throws here.
        System.out.println("title: " + ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        View root = screen.getWindow().getDecorView();
        List<String> lines = new ArrayList<>();
        describe(root, lines);
        lines.forEach(System.out::println);

        // Uses the decor view's laid-out size; with NATIVE graphics mode, drawing produces real
        // pixels rather than a blank bitmap.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // Written under the buildDir property, or under "target" relative to the working directory
        // when that property is unset.
        File png = new File(System.getProperty("buildDir", "target"), "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + png + " " + root.getWidth() + "x" + root.getHeight());
    }

    private static Activity start(Intent intent) throws Exception {
        // The class is loaded from the Intent's component, so the Intent must be explicit; a class
        // that is not an Activity fails in asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + type.getName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the screen's callbacks and requests answer for a moment. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling plus a 50 ms sleep give background work about a second to post
        // back. Unlike Loopers.idleUntil, there is no condition to stop early on.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** The visible texts, each list's rows on one line each. */
    private static void describe(View view, List<String> lines) {
        // Invisible or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before ViewGroup, which RecyclerView extends, so a list prints as rows rather
        // than as a flat run of texts.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            lines.add("list (" + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " rows):");
            // Only child views currently laid out are listed, which can be fewer than the adapter
            // count printed above.
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                // Each row's texts go into their own list and are joined with " | " so the row
                // prints on one line.
                describe(list.getChildAt(i), texts);
                lines.add("  row: " + String.join(" | ", texts));
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty and null texts add no line.
            if (text != null && text.length() > 0) {
                lines.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), lines);
            }
        }
    }
}
