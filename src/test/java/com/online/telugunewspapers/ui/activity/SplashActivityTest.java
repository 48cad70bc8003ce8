package com.online.telugunewspapers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.online.telugunewspapers.ApplicationClass;
import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.epaper.ui.EpaperFragment;
import app.news.adapter2.MediaCategoryFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherGoesOnToMainScreenOnHome() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ApplicationClass);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // No Play Store here: the update check fails, and a failed check still goes on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Loopers.idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("defaultFragmentToLoad", -1));

        EntryActivity main = Robolectric.buildActivity(EntryActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EpaperFragment);
    }

    @Test
    public void newsLinkExtraOpensNewsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class).putExtra("defaultFragmentToLoad", 1);
        EntryActivity main = Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MediaCategoryFragment);
    }
}
