/*
 * Checks the two WebView screens. WebActivity takes a title and a URL from its Intent, shows the
 * title in the action bar, loads the URL with JavaScript on and finishes on up; with no extras it
 * has no action bar and loads nothing. EenaduWeb loads a fixed prefix followed by the page path
 * from one extra. Extra names come from lookups by numeric key, so each test sets those system
 * properties before it builds its Intent.
 */
package com.online.telugunewspapers.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.WebActivity;
import com.online.telugunewspapers.enaadu.EenaduWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.util.Strings;
import util.text.cipher.StringCipher;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /** The drawer's privacy item: EntryActivity.openWebPage puts a title and the URL. */
    @Test
    public void privacyPageShowsTitleAndLoadsUrlAndUpCloses() {
        // These must be set before the Strings.get calls below, because the extra names used on
        // the Intent come from these keys.
        System.setProperty("6370049217511257812", "title");
        System.setProperty("6369925269050062548", "title");
        System.setProperty("6370049165971650260", "Privacy Policy");
        System.setProperty("6370049101547140820", "url");
        System.setProperty("6369925311999735508", "url");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        i.putExtra(Strings.get(6370049217511257812L), Strings.get(6370049165971650260L));
        // The loopback address is never fetched; the shadow WebView only records the last URL it
        // was asked to load.
        i.putExtra(Strings.get(6370049101547140820L), "http://127.0.0.1:8089/privacy.html");

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, i).setup().get();

        assertEquals("Privacy Policy", activity.getSupportActionBar().getTitle());
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8089/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Pressing up must close the screen, not navigate elsewhere.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutExtrasNoToolbarAndBlankPage() {
        // No Intent extras: the screen is expected to skip both the toolbar and the page load.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();

        assertNull(activity.getSupportActionBar());
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The Home grid's fallback at position 14 puts the page path under one extra. */
    @Test
    public void paperPageLoadsPrefixPlusExtra() {
        System.setProperty("6370021158489913044", "url");
        System.setProperty("6370024654593291988", "url");
        System.setProperty("6370024658888259284", "http://127.0.0.1:8089/paper/");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EenaduWeb.class);
        // The extra name comes from StringCipher.decrypt on the key set to "url" above, not from
        // Strings.get.
        i.putExtra(StringCipher.decrypt(6370021158489913044L), "today.html");

        EenaduWeb activity = Robolectric.buildActivity(EenaduWeb.class, i).setup().get();

        assertEquals("http://127.0.0.1:8089/paper/today.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
    }
}
