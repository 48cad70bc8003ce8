/*
 * Runs the app's flexible in-app update flow under Robolectric against Play's
 * FakeAppUpdateManager. The shadow of AppUpdateManagerFactory makes every create call return the
 * static fake that the test builds, so EntryActivity talks to that fake. The test offers an
 * update, starts the activity, then plays out acceptance, download start and download completion.
 * It checks that clicking the Snackbar action starts the install. The fake must be assigned before
 * the activity is built, because the shadow reads it when the factory is called.
 */
package com.online.telugunewspapers.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** The in-app update flow against Play's own FakeAppUpdateManager, which the app's factory call hands out here. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InAppUpdateTest.FakeUpdateFactory.class)
public class InAppUpdateTest {

    /**
     * Shared by the test and the shadow; it stays null until a test assigns it, so a factory call
     * made earlier would return null.
     */
    static FakeAppUpdateManager updates;

    @Implements(AppUpdateManagerFactory.class)
    public static class FakeUpdateFactory {
        @Implementation
        public static AppUpdateManager create(Context context) {
            return updates;
        }
    }

    @Test
    public void flexibleUpdateDownloadsThenInstallsFromSnackbar() {
        updates = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // Offers an update with available version code 2, so the activity's update check finds
        // one.
        updates.setUpdateAvailable(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class).putExtra("defaultFragmentToLoad", 0);
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
        // Runs queued main-looper work so the activity's update-info callback has finished before
        // the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(updates.isConfirmationDialogVisible());

        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        // Lets the install-state callbacks run and show the Snackbar before its action view is
        // looked up.
        ShadowLooper.idleMainLooper();
        View restart = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        // The install has not started before the click, so the next assertion proves that the
        // click started it.
        assertFalse(updates.isInstallSplashScreenVisible());
        restart.performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
    }
}
