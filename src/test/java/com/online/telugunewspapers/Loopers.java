/*
 * Drives Robolectric's paused main looper from the test thread until the caller's condition holds,
 * so work that background threads post back, such as a reply callback, actually runs. It polls
 * every 20 ms and fails after ten seconds.
 */
package com.online.telugunewspapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets a screen's background requests answer: runs the main looper until a condition holds. */
public final class Loopers {

    private Loopers() {
    }

    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before the first check means a condition that already-queued work satisfies
            // returns without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
