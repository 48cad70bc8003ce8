/*
 * Follows the launcher path from SplashActivity to EntryActivity, and checks which tab
 * EntryActivity shows for its "defaultFragmentToLoad" extra: 0 gives EpaperFragment and 1 gives
 * the news MediaCategoryFragment. The splash waits on an app update check and a dynamic link
 * lookup. Tests control these with a Robolectric shadow that keeps the link task pending and a
 * proxy around FakeAppUpdateManager, and they poll the looper with Loopers.idleUntil until the
 * splash finishes.
 */
package com.online.telugunewspapers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import com.online.telugunewspapers.ApplicationClass;
import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

import app.epaper.ui.EpaperFragment;
import app.news.adapter2.MediaCategoryFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherGoesOnToMainScreenOnHome() {
        Context app = RuntimeEnvironment.getApplication();
        // Confirms that Robolectric built the application class declared in the manifest.
        assertTrue(app instanceof ApplicationClass);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher Intent must resolve to SplashActivity, so this also checks the manifest's
        // launcher entry.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // No Play Store here: the update check fails, and a failed check still goes on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The update check finishes on a later looper turn, so the test polls until the splash
        // closes instead of idling once.
        Loopers.idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("defaultFragmentToLoad", -1));

        EntryActivity main = Robolectric.buildActivity(EntryActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EpaperFragment);
    }

    /** A link lookup that answers only when the test says so. */
    @Implements(FirebaseDynamicLinks.class)
    public static class LateLink {
        /**
         * Static and replaced on every lookup, so the test can complete the latest lookup; it
         * stays null until the splash asks.
         */
        static TaskCompletionSource<PendingDynamicLinkData> link;

        @Implementation
        public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
            // Each call makes a new source whose task stays pending until the test calls
            // setResult.
            link = new TaskCompletionSource<>();
            return link.getTask();
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the Firebase dynamic links package, which
     * LateLink needs in order to replace getDynamicLink.
     */
    @Test
    @Config(shadows = LateLink.class, instrumentedPackages = "com.google.firebase.dynamiclinks")
    public void newsLinkAnsweringAfterTheUpdateCheckOpensNews() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A hidden progress view marks the end of the update check, so the link below answers only
        // after it.
        Loopers.idleUntil(() -> splash.findViewById(R.id.progress).getVisibility() == View.GONE);
        LateLink.link.setResult(new PendingDynamicLinkData() {
            @Override
            public Uri getLink() {
                return Uri.parse("https://example.com/news/1");
            }
        });
        Loopers.idleUntil(splash::isFinishing);
        // A link under "/news/" should make the splash ask EntryActivity for tab 1.
        assertEquals(1, shadowOf(splash).getNextStartedActivity().getIntExtra("defaultFragmentToLoad", -1));
    }

    @Test
    public void anUpdateFlowThatFailsToStartGoesOnToMainScreen() {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // An update with version code 2 at priority 5, the highest priority, so the splash tries
        // to start the update flow.
        updates.setUpdateAvailable(2);
        updates.setUpdatePriority(5);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        // The proxy passes every AppUpdateManager call to the fake except
        // startUpdateFlowForResult, which throws, so the splash takes its error path. It is
        // assigned between create and start, so the later lifecycle steps use it.
        controller.get().appUpdateManager = (AppUpdateManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppUpdateManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startUpdateFlowForResult")) {
                        throw new IntentSender.SendIntentException();
                    }
                    // This works because FakeAppUpdateManager implements AppUpdateManager, so the
                    // interface method applies to it.
                    return method.invoke(updates, args);
                });
        SplashActivity splash = controller.start().resume().get();
        Loopers.idleUntil(splash::isFinishing);
        assertEquals(EntryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsLinkExtraOpensNewsTab() {
        // EntryActivity is started directly with 1 to check the tab choice apart from the splash.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class).putExtra("defaultFragmentToLoad", 1);
        EntryActivity main = Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MediaCategoryFragment);
    }
}
