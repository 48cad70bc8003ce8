/*
 * Drives WallpaperPageActivity against a local MockWebServer that serves a category list and one
 * category's news feed, so tabs, pages, rows and row clicks are checked end to end. The static
 * server and the categoriesFail flag are shared by both tests, and each test sets the flag before
 * building the activity because the dispatcher reads it on every request. serve() points the app's
 * lookups at the server through system properties under numeric keys. asOnDevice() must run before
 * the activity is built so Retrofit delivers replies on the main looper, where Loopers.idleUntil
 * can drain them.
 */
package com.online.telugunewspapers.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;
import com.online.telugunewspapers.activity.WallpaperPageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.news.pager.MediaCategoryFragment;
import app.news.pager.NewsListAdapter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPageActivityTest {

    /**
     * Static so one server lives for the whole class: serve starts it and stop shuts it down.
     */
    static final MockWebServer server = new MockWebServer();
    /**
     * Volatile because the dispatcher reads it on the server's own thread while the tests write it
     * on the test thread.
     */
    static volatile boolean categoriesFail;

    @BeforeClass
    public static void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path not matched here falls through to the 404 at the end.
                if (request.getPath().equals("/api/json/get/N1jZCaHm_")) {
                    // With the flag set the reply is a 500, for which the failure test expects no
                    // tabs and a still visible progress image.
                    return categoriesFail ? new MockResponse().setResponseCode(500)
                            : new MockResponse().setBody("{\"categories\":[{\"title\":\"Politics\",\"url\":\"pol\"},"
                            + "{\"title\":\"Sports\",\"url\":\"spo\"}]}")
                            // Answers after the pager's first layout, as a phone's network does.
                            .setBodyDelay(1500, TimeUnit.MILLISECONDS);
                }
                // Only the "pol" category has a feed; "spo" would get the 404, so only the first
                // page is checked.
                if (request.getPath().equals("/news/pol.json")) {
                    // Three items are served, but the test waits for exactly two rows, and the row
                    // at position 0 is "Budget today", so the first item here is expected not to
                    // be listed.
                    return new MockResponse().setBody("{\"data\":{\"items\":["
                            + "{\"h\":\"skipped\",\"i\":\"\",\"p\":\"\",\"l\":\"l0\"},"
                            + "{\"h\":\"Budget today\",\"i\":\"\",\"p\":\"Eenadu\",\"l\":\"https://t.ly/1\"},"
                            + "{\"h\":\"Rain alert\",\"i\":\"\",\"p\":\"Sakshi\",\"l\":\"https://t.ly/2\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Each property gives a numeric key the text the app should get for it; the values mirror
        // the server root and the JSON names used in the bodies above.
        System.setProperty("6369942354429966036", server.url("/").toString());
        System.setProperty("6370039145812948692", "url");
        System.setProperty("6370040125065492180", "url");
        // With this prefix and the ".json" suffix below, the category url "pol" can reach "/news/"
        // + "pol" + ".json" = "/news/pol.json", the dispatcher's second path.
        System.setProperty("6370039996216473300", server.url("/news/").toString());
        System.setProperty("6370039665503991508", ".json");
        System.setProperty("6370040743540782804", "data");
        System.setProperty("6370040713476011732", "items");
        System.setProperty("6370040687706207956", "h");
        System.setProperty("6370040649051502292", "i");
        System.setProperty("6370040576037058260", "p");
        System.setProperty("6370040507317581524", "l");
        System.setProperty("6370040369878628052", "l");
        System.setProperty("6370052876823394004", "url");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.shutdown();
    }

    /** On a device Retrofit answers on the main thread; it picks that when it sees the Android VM. */
    static void asOnDevice() throws Exception {
        // Dalvik is set only while retrofit2.Platform is initialized, and the finally puts the
        // real name back so the rest of the JVM sees it unchanged. Class.forName with initialize
        // true forces the static setup now; if an earlier test already initialized the class, the
        // call changes nothing.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, WallpaperPageActivity.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Test
    public void categoriesBecomeTabsAndAPageListsItsNewsWhichOpenTheWebPage() throws Exception {
        categoriesFail = false;
        asOnDevice();
        WallpaperPageActivity activity = Robolectric.buildActivity(WallpaperPageActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.activity_wallpapers_content_tablayout);

        // The tabs appear only after the delayed categories body arrives, so the looper is polled
        // until then rather than idled once.
        Loopers.idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Politics", tabs.getTabAt(0).getText());
        assertEquals("Sports", tabs.getTabAt(1).getText());
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());
        // After a successful load the progress image is hidden; the failure test checks the
        // opposite.
        assertEquals(View.GONE, activity.progressImage.getVisibility());

        // Index 0 is taken to be the page of the first tab, "Politics", whose feed the server
        // serves.
        MediaCategoryFragment page = (MediaCategoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Loopers.idleUntil(() -> page.recyclerView.getAdapter().getItemCount() == 2);
        RecyclerView list = page.recyclerView;
        // Robolectric does no layout pass on its own, so measuring and laying out in a 1080 by
        // 1920 frame makes the list bind view holders; without this
        // findViewHolderForAdapterPosition would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        NewsListAdapter.ItemHolder row = (NewsListAdapter.ItemHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Budget today", row.title.getText().toString());
        assertEquals("Eenadu", row.desc.getText().toString());

        // The card click should start DuckNewsWeb, passing the item's link in the "url" extra.
        row.cardView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DuckNewsWeb.class.getName(), next.getComponent().getClassName());
        assertEquals("https://t.ly/1", next.getStringExtra("url"));
    }

    @Test
    public void failedCategoryRequestLeavesNoTabsAndTheProgressImage() throws Exception {
        categoriesFail = true;
        asOnDevice();
        // The server is shared across tests, so the count is read first to compare only this
        // test's requests.
        int before = server.getRequestCount();
        WallpaperPageActivity activity = Robolectric.buildActivity(WallpaperPageActivity.class).setup().get();

        // takeRequest blocks for up to 10 seconds until the categories request reaches the server;
        // the short sleep then lets the 500 reply reach the main looper before idle runs its
        // callback.
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one new request shows that no retry was made after the failure.
        assertEquals(before + 1, server.getRequestCount());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.activity_wallpapers_content_tablayout)).getTabCount());
        assertEquals(View.VISIBLE, activity.progressImage.getVisibility());
    }
}
