/*
 * Starts DuckNewsWeb with one URL extra and checks that its WebView loaded exactly that URL. Both
 * property keys are set before the activity is built so they are present when it is created.
 * tearDown clears them so they don't reach other tests.
 */
package com.online.telugunewspapers.pdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.online.telugunewspapers.activity.DuckNewsWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen that the grid adapters and the Home grid open with one URL extra. */
@RunWith(RobolectricTestRunner.class)
public class DuckNewsWebTest {
    private static final String PREFIX = "6370053113046595284";
    private static final String EXTRA = "6370053108751627988";

    @After
    public void tearDown() {
        System.clearProperty(PREFIX);
        System.clearProperty(EXTRA);
    }

    @Test
    public void thePageNamedInTheIntentLoadsInTheWebView() {
        System.setProperty(PREFIX, "");
        // The extra is put under this value, so the intent and the screen's lookup must agree on
        // it.
        System.setProperty(EXTRA, "url");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuckNewsWeb.class);
        intent.putExtra("url", "http://127.0.0.1/edition/today.html");
        DuckNewsWeb activity = Robolectric.buildActivity(DuckNewsWeb.class, intent).setup().get();
        // getLastLoadedUrl is Robolectric's record of the last loadUrl call, so no network is
        // involved.
        assertEquals("http://127.0.0.1/edition/today.html", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
