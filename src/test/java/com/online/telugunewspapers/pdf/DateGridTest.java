/*
 * Tests date_grid_Activity and its DuckyVerticalAdapter against a MockWebServer whose dispatcher
 * serves paper lists under /papers/ and an edition reply for every other path. setUp starts the
 * server and sets a system property for each numeric key the screen uses, pointing the feed and
 * edition URLs at the server; tearDown releases any held answers, clears the properties and stops
 * the server. The mutable fields (edition, held30, held90, thirtyDays, status) are read on the
 * server's thread when a request arrives, so a test must change them before the request they
 * should affect.
 */
package com.online.telugunewspapers.pdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.DuckNewsWeb;
import com.online.telugunewspapers.date_paper.date_grid_Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The by-date grid (date_grid_Activity with DuckyVerticalAdapter), opened by the PDF reader's date button. */
@RunWith(RobolectricTestRunner.class)
public class DateGridTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Every key set through key() is kept here so tearDown can clear it; otherwise the properties
     * would stay set for later tests in the same JVM.
     */
    private final Map<String, String> keys = new HashMap<>();
    /**
     * Body for every non-/papers/ request; a test that needs another edition reply assigns it
     * before opening the screen.
     */
    private String edition = "{\"edition\":{\"paper\":\"http://127.0.0.1/e/777.pdf\"}}";
    /** Answers to the 30- and 90-day requests wait for these; the 30-day list has thirtyDays papers. */
    private volatile CountDownLatch held30 = new CountDownLatch(0), held90 = new CountDownLatch(0);
    /**
     * Paper count for the 30-day answer only; every other paper list has 7.
     */
    private int thirtyDays = 7;
    /**
     * Response code for all answers, paper lists and editions alike.
     */
    private int status = 200;

    /**
     * Records the key and sets a system property named by its decimal text.
     */
    private void key(long key, String value) {
        keys.put(String.valueOf(key), value);
        System.setProperty(String.valueOf(key), value);
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Blocks the server thread on the latch matching the query's day suffix; other
                // requests get a new zero-count latch, which never blocks, and a released latch
                // lets its held answer go out.
                String path = request.getPath();
                (path.endsWith("=30") ? held30 : path.endsWith("=90") ? held90 : new CountDownLatch(0)).await();
                // The path prefix picks the body: /papers/ gets a generated list, anything else
                // gets the edition field.
                return new MockResponse().setResponseCode(status)
                        .setBody(path.startsWith("/papers/") ? papers(path.endsWith("=30") ? thirtyDays : 7) : edition);
            }
        });
        server.start();
        // date_grid_Activity: extras, feed URL, pins and field names
        key(6370028073387259604L, "");
        key(6370028069092292308L, "title");
        key(6370028043322488532L, "");
        key(6370028039027521236L, "date_paper");
        key(6370027927358371540L, server.url("/papers/ID?days=").toString());
        // The screen puts its date_paper extra in place of ID and appends the day count, so
        // /papers/ID?days= becomes /papers/42?days=7 for the default 7 days, as asserted below.
        key(6370027549401249492L, "ID");
        key(6370027480681772756L, "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        key(6370027197213931220L, "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        key(6370026913746089684L, "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        key(6370028730517255892L, "papers");
        key(6370028709042419412L, "title");
        key(6370028666092746452L, "thumb");
        key(6370028627438040788L, "link");
        key(6370028584488367828L, "date");
        key(6370028563013531348L, "category");
        key(6370028541538694868L, "name");
        // Edition lookup base: the link, the "&date=" separator key and the date are appended,
        // giving /edition?link=L0&date= and the first paper's date.
        key(6370028489999087316L, server.url("/edition?link=").toString());
        // DuckyVerticalAdapter: the edition request and the reader's or web page's extras
        key(6370029306042873556L, "&date=");
        key(6370030276705482452L, "web");
        key(6370030203691038420L, "http://127.0.0.1/web/");
        key(6370029920223196884L, "url");
        key(6370029881568491220L, "edition");
        key(6370029860093654740L, "paper");
        key(6370029671115093716L, "web_download");
        key(6370029615280518868L, "date_id");
        key(6370029580920780500L, "Date");
        key(6370029533676140244L, "title");
        key(6370029507906336468L, " ");
    }

    @After
    public void tearDown() throws Exception {
        // Releasing both latches lets any dispatcher thread a test left blocked finish before
        // shutdown.
        held30.countDown();
        held90.countDown();
        // Clears every property this test set, so the keys don't reach other test classes.
        keys.keySet().forEach(System::clearProperty);
        server.shutdown();
    }

    /**
     * Builds a reply with count papers, each with link L and name Hyd followed by its index, so
     * the first is L0 and Hyd0; a JSON error becomes an AssertionError and fails the request
     * loudly.
     */
    private static String papers(int count) {
        JSONArray papers = new JSONArray();
        try {
            for (int i = 0; i < count; i++) {
                papers.put(new JSONObject().put("title", "Sakshi").put("thumb", "http://127.0.0.1/t.png")
                        .put("link", "L" + i).put("date", "2024-05-1" + i).put("category", "epaper").put("name", "Hyd" + i));
            }
            return new JSONObject().put("papers", papers).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Started as the PDF reader's date button starts it. */
    private date_grid_Activity open() {
        // Same extras as the reader's date button: date_paper fills the URL and title is shown in
        // the header.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), date_grid_Activity.class);
        intent.putExtra("date_paper", "42");
        intent.putExtra("title", "Sakshi");
        return Robolectric.buildActivity(date_grid_Activity.class, intent).setup().get();
    }

    private void tapFirstEdition(date_grid_Activity activity) {
        RecyclerView list = activity.findViewById(R.id.vertical_recyclerview);
        // Waits for the 7 default papers and at least one laid-out row, since a click needs a
        // bound child view.
        Loopers.idleUntil(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() > 0);
        // rel_const inside the first row is the tap target that starts the edition request.
        list.getChildAt(0).findViewById(R.id.rel_const).performClick();
    }

    @Test
    public void dayButtonsLoadThatManyDaysAndATapOpensTheReader() throws Exception {
        date_grid_Activity activity = open();
        assertEquals("Sakshi", ((android.widget.TextView) activity.findViewById(R.id.title)).getText().toString());
        // takeRequest returns requests in arrival order, so each path check also proves which
        // request came next.
        assertEquals("/papers/42?days=7", server.takeRequest().getPath());
        // Each pair is a button id and the day count its request must carry; the 7-day button
        // comes last to show it fetches again too.
        for (int[] button : new int[][]{{R.id.date_paper1, 30}, {R.id.date_paper2, 90}, {R.id.date_paper0, 7}}) {
            // Waits for the previous answer before each tap; the 30- and 90-day answers also have
            // 7 papers here because thirtyDays is still 7.
            Loopers.idleUntil(() -> activity.items.size() == 7);
            activity.findViewById(button[0]).performClick();
            assertEquals("/papers/42?days=" + button[1], server.takeRequest().getPath());
        }

        tapFirstEdition(activity);
        // Edition base, then L0, then "&date=" and the first paper's date, all from the generated
        // list.
        assertEquals("/edition?link=L0&date=2024-05-10", server.takeRequest().getPath());
        Loopers.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), reader.getComponent().getClassName());
        // The reader gets edition.paper from the reply as web_download, the paper's link as
        // date_id, its name as Date, and the title joined to the name with a space.
        assertEquals("http://127.0.0.1/e/777.pdf", reader.getStringExtra("web_download"));
        assertEquals("L0", reader.getStringExtra("date_id"));
        assertEquals("Hyd0", reader.getStringExtra("Date"));
        assertEquals("Sakshi Hyd0", reader.getStringExtra("title"));
    }

    @Test
    public void anEditionPublishedAsAWebPageOpensInTheWebScreen() {
        // A reply with web set to true sends the tap to DuckNewsWeb instead of the reader.
        edition = "{\"web\":true}";
        date_grid_Activity activity = open();
        tapFirstEdition(activity);
        Loopers.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(DuckNewsWeb.class.getName(), web.getComponent().getClassName());
        // The web URL is the web base key's value with the first paper's date appended.
        assertEquals("http://127.0.0.1/web/2024-05-10", web.getStringExtra("url"));
    }

    @Test
    public void eachAnswerReplacesTheGridAndAFewPapersAreShown() {
        date_grid_Activity activity = open();
        RecyclerView list = activity.findViewById(R.id.vertical_recyclerview);
        Loopers.idleUntil(() -> activity.items.size() == 7 && list.getChildCount() > 0);
        // From here the 30-day answer has 3 papers, and both the 30- and 90-day answers wait until
        // their latch is released.
        thirtyDays = 3;
        held30 = new CountDownLatch(1);
        held90 = new CountDownLatch(1);
        activity.findViewById(R.id.date_paper1).performClick();
        activity.findViewById(R.id.date_paper2).performClick();
        // With both answers held, idling shows that the grid empties as soon as a new request goes
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());

        // Releasing 30 first shows its 3 papers, and the 90-day answer of 7 then replaces them
        // instead of adding, so the size goes 3 then 7, never 10.
        held30.countDown();
        Loopers.idleUntil(() -> activity.items.size() == 3 && list.getChildCount() == 3);
        held90.countDown();
        Loopers.idleUntil(() -> activity.items.size() == 7 && list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void aFailedRequestHidesTheProgressAndSaysSo() {
        // Every answer, including the first 7-day list, now comes back as 500.
        status = 500;
        date_grid_Activity activity = open();
        // On failure the progress image still ends GONE, and a toast carries the message.
        Loopers.idleUntil(() -> activity.progressImage.getVisibility() == View.GONE);
        assertEquals("Could not load the papers", ShadowToast.getTextOfLatestToast());
    }
}
