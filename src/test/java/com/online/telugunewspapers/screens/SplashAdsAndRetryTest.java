/*
 * Checks two screens that hand off to EntryActivity: the ad splash, which must leave once its
 * interstitial fails, and Snipper, whose retry button starts the main screen. Each test builds the
 * activity under Robolectric, reads the next started Intent from its shadow and compares the
 * target class name.
 */
package com.online.telugunewspapers.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.EntryActivity;
import com.online.telugunewspapers.activity.Snipper;
import com.online.telugunewspapers.ui.activity.SplashActivityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdsAndRetryTest {

    /** The interstitial never loads here; its failure moves the splash on to the main screen. */
    @Test
    public void splashMovesOnToTheMainScreenWhenTheAdFails() {
        SplashActivityAds splash = Robolectric.buildActivity(SplashActivityAds.class).create().get();
        // Idling the main looper runs the posted ad-failure callback; without it nothing has been
        // started yet and getNextStartedActivity below would give null.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void retryOpensTheMainScreenAndStays() {
        // setup() runs create, start and resume, so the retry view is inflated and can take a
        // click.
        Snipper snipper = Robolectric.buildActivity(Snipper.class).setup().get();
        snipper.findViewById(R.id.retry).performClick();

        Intent next = shadowOf(snipper).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the splash, retry leaves Snipper open.
        assertFalse(snipper.isFinishing());
    }
}
