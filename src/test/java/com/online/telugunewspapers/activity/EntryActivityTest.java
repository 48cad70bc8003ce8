/*
 * Exercises EntryActivity's navigation: drawer, bottom bar, options menu and back button. Before
 * each test, system properties named by key digits supply the privacy URL and its extra name, the
 * back-toast text, and the view and send actions and store prefix that rating and sharing use;
 * then the activity starts with defaultFragmentToLoad 0. Tab checks read the fragment container
 * after idling, and screen launches are read off Robolectric's started-activity queue, one per
 * next() call.
 */
package com.online.telugunewspapers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.WebActivity;
import com.online.telugunewspapers.status.StatusSaver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.download.ui.DownloadFragment;
import app.news.adapter2.MediaCategoryFragment;
import app.news.ui.channel.ChannelFragment;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    private EntryActivity activity;

    @Before
    public void setUp() {
        System.setProperty("6370049462324393684", "http://127.0.0.1/privacy");
        System.setProperty("6370049101547140820", "url");
        System.setProperty("6370042620441491156", "Press back again to exit");
        System.setProperty("6370048495956752084", Intent.ACTION_VIEW);
        System.setProperty("6370048379992635092", "market://details?id=");
        System.setProperty("6370052219693397716", Intent.ACTION_VIEW);
        System.setProperty("6370052103729280724", "market://details?id=");
        System.setProperty("6370048032100284116", Intent.ACTION_SEND);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class).putExtra("defaultFragmentToLoad", 0);
        // setup runs create through resume, so views, menus and the first fragment exist before
        // each test.
        activity = Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Must list the same keys as setUp, or a value would leak into later tests in the same
        // JVM.
        for (String key : new String[]{"6370049462324393684", "6370049101547140820", "6370042620441491156", "6370048495956752084",
                "6370048379992635092", "6370052219693397716", "6370052103729280724", "6370048032100284116"}) {
            System.clearProperty(key);
        }
    }

    private Fragment shownTab() {
        // Fragment transactions are committed through the main looper, so idling first lets the
        // container hold the newly chosen tab.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Intent next() {
        // Removes the Intent from the queue, so successive calls return the started screens in
        // order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerSwitchesTabsAndOpensScreens() {
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.nav_news, 0);
        assertTrue(shownTab() instanceof MediaCategoryFragment);
        drawer.performIdentifierAction(R.id.nav_live_tv, 0);
        assertTrue(shownTab() instanceof ChannelFragment);
        drawer.performIdentifierAction(R.id.nav_downloads, 0);
        assertTrue(shownTab() instanceof DownloadFragment);

        drawer.performIdentifierAction(R.id.nav_tools, 0);
        assertEquals(StatusSaver.class.getName(), next().getComponent().getClassName());
        drawer.performIdentifierAction(R.id.privacy, 0);
        Intent privacy = next();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://127.0.0.1/privacy", privacy.getStringExtra("url"));
        drawer.performIdentifierAction(R.id.nav_rate, 0);
        // The expected URL is the market prefix followed by the app's package name.
        assertEquals("market://details?id=com.online.telugunewspapers", next().getDataString());
        drawer.performIdentifierAction(R.id.nav_share, 0);
        // Share wraps its send Intent in a chooser, so only the chooser's action is seen here.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        drawer.performIdentifierAction(R.id.contact, 0);
        // Contact shows an AlertDialog rather than starting a screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void bottomBarSwitchesTabsAndOpensStatusSaver() {
        BottomNavigationView bar = activity.findViewById(R.id.navigation);
        bar.setSelectedItemId(R.id.livetv);
        assertTrue(shownTab() instanceof ChannelFragment);
        bar.setSelectedItemId(R.id.downloads);
        assertTrue(shownTab() instanceof DownloadFragment);
        bar.setSelectedItemId(R.id.nav_news);
        assertTrue(shownTab() instanceof MediaCategoryFragment);
        // Unlike the other items, this one starts a separate screen rather than switching the tab.
        bar.setSelectedItemId(R.id.status_downloader);
        assertEquals(StatusSaver.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void optionsMenuSharesAndRates() {
        shadowOf(activity).clickMenuItem(R.id.item1);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send Intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).clickMenuItem(R.id.powerr);
        assertEquals("market://details?id=com.online.telugunewspapers", next().getDataString());
    }

    @Test
    public void backShowsToastThenExitDialog() {
        // The first back press only shows the toast: no dialog appears and the activity keeps
        // running.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());

        // A second back press opens the exit dialog.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Its rate button must both open the store page and dismiss the dialog.
        exit.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.online.telugunewspapers", next().getDataString());
        assertFalse(exit.isShowing());
    }
}
