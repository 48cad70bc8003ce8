/*
 * Shared scaffolding for paper tests: a MockWebServer that answers by path, helpers that store a
 * feed's field names and URLs under a screen's decoder keys, and waits and checks for the first,
 * grid and PDF screens. Each key becomes a system property whose name is the key's digits.
 * firstScreenKeys, gridKeys and listKeys write keys by index in the order a screen reads them, so
 * the arrays passed in must follow that order. A test starts the server, points the keys at one of
 * its paths, starts a screen, then waits with list, settle or started for the background reply
 * before asserting.
 */
package com.online.telugunewspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test support for a paper's first screen and grid screen: one local feed that both read (through
 * their own decoder keys, each set to the feed's field names), the edition reply a grid card asks
 * for, and the waits and clicks the tests share.
 */
public final class PaperFlow {

    /** Two categories: one holding its cards directly, one holding them in a titled group. */
    public static final String FEED = "{\"cats\":["
            + "{\"title\":\"Main\",\"url\":\"main\",\"items\":["
            + card("Hyderabad", "hyd", "d1") + "," + card("Warangal", "wgl", "d2") + "]},"
            + "{\"title\":\"Districts\",\"url\":\"dist\",\"groups\":[{\"title\":\"North\",\"list\":["
            + card("Adilabad", "adb", "d3") + "]}]}],"
            + "\"list\":[" + card("Hyderabad", "hyd", "d1") + "," + card("Warangal", "wgl", "d2") + "]}";

    /** A category with neither cards nor groups, then one with cards. */
    public static final String BARE_FEED = "{\"cats\":[{\"title\":\"Bare\",\"url\":\"bare\"},"
            + "{\"title\":\"Main\",\"url\":\"main\",\"items\":["
            + card("Hyderabad", "hyd", "d1") + "," + card("Warangal", "wgl", "d2") + "]}]}";

    /** What the edition link answers: the nested PDF address. */
    public static final String PDF_REPLY = "{\"data\":{\"pdf\":\"paper.pdf\"}}";

    /**
     * Pin value that feedCommon stores under each of the three pin keys, each paired with the host
     * example.com.
     */
    private static final String PIN = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";

    private PaperFlow() {
    }

    /**
     * Every card gets the fixed image "img" and type "pdf". Title, url and date are pasted in
     * unescaped, so they must not contain quotes or backslashes.
     */
    private static String card(String title, String url, String date) {
        return "{\"title\":\"" + title + "\",\"image\":\"img\",\"url\":\"" + url + "\",\"date\":\"" + date
                + "\",\"type\":\"pdf\"}";
    }

    /** Serves /feed, /bare, the edition links under /e/, and a server error for anything else. */
    public static MockWebServer server() throws Exception {
        // A dispatcher picks the reply from the path, so any number of requests in any order each
        // get an answer, unlike a queue of enqueued responses.
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/feed")) {
                    return new MockResponse().setBody(FEED);
                }
                if (path.equals("/bare")) {
                    return new MockResponse().setBody(BARE_FEED);
                }
                if (path.startsWith("/e/")) {
                    return new MockResponse().setBody(PDF_REPLY);
                }
                // Any other path, such as the "/fail" the failure tests use, gets an empty HTTP
                // 500.
                return new MockResponse().setResponseCode(500);
            }
        });
        // Port 0 lets the system choose a free port, so URLs must come from server.url after this
        // call.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }

    /** Gives each key the value {@code value}. */
    public static void name(String value, long... keys) {
        // The value goes under every listed key, and a later call for the same key overwrites it.
        // For example, name("x", 12, 13) sets properties "12" and "13" to "x".
        for (long key : keys) {
            System.setProperty(String.valueOf(key), value);
        }
    }

    /**
     * Fills the eight keys every screen reads first: k[0] is the feed URL; the loop, with i = 1,
     * 3, 5, puts the host at k[1], k[3], k[5] and the pin at k[2], k[4], k[6]; k[7] is the
     * top-level array name. The array needs at least eight entries.
     */
    private static void feedCommon(String url, long[] k) {
        name(url, k[0]);
        for (int i = 1; i <= 6; i += 2) {
            name("example.com", k[i]);
            name(PIN, k[i + 1]);
        }
        name("cats", k[7]);
    }

    /**
     * Names k[from] through k[from + 4] in the same order card writes its fields: title, image,
     * url, date, type.
     */
    private static void cardKeys(long[] k, int from) {
        String[] fields = {"title", "image", "url", "date", "type"};
        for (int i = 0; i < 5; i++) {
            name(fields[i], k[from + i]);
        }
    }

    /**
     * A first screen's keys in the order its file reads them: URL, three host/pin pairs, the
     * category array, header title and link, the direct-items key twice, five card fields, the
     * groups key twice, the group title, the group-items key twice, five card fields.
     */
    public static void firstScreenKeys(String url, long... k) {
        // Indices 0 through 26 are all written, the last by cardKeys at 22 + 4, so at least 27
        // keys are needed.
        feedCommon(url, k);
        name("title", k[8]);
        name("url", k[9]);
        name("items", k[10], k[11]);
        cardKeys(k, 12);
        name("groups", k[17], k[18]);
        name("title", k[19]);
        name("list", k[20], k[21]);
        cardKeys(k, 22);
    }

    /**
     * A grid screen's keys in file order: URL, three host/pin pairs, the category array, the
     * direct-items key twice, five card fields, the edition link prefix, the groups key twice, the
     * group-items key twice, five card fields, the edition link prefix again.
     */
    public static void gridKeys(String url, String editionPrefix, long... k) {
        // A grid screen reads no header title or link, so its direct-items keys start at 8, right
        // after the common ones.
        feedCommon(url, k);
        name("items", k[8], k[9]);
        cardKeys(k, 10);
        // Indices 15 and 25 each sit just after a run of five card fields, 10..14 and 20..24, so
        // the array needs 26 entries.
        name(editionPrefix, k[15], k[25]);
        name("groups", k[16], k[17]);
        name("list", k[18], k[19]);
        cardKeys(k, 20);
    }

    /** A flat list screen's keys in file order: URL, three host/pin pairs, the card array, five
     * card fields, the edition link prefix. */
    public static void listKeys(String url, String editionPrefix, long... k) {
        // Uses indices 0 through 13.
        feedCommon(url, k);
        // Overwrites the "cats" that feedCommon put at k[7], so a flat screen reads FEED's
        // top-level "list" array instead.
        name("list", k[7]);
        cardKeys(k, 8);
        name(editionPrefix, k[13]);
    }

    public static <T extends Activity> T start(Class<T> type) {
        // setup runs create, start, resume and visible, so the screen's onCreate work, such as
        // starting its feed request, has already begun on return.
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The Intent carries the extras a real launch sends, such as the "more" Intent that
        // checkRows returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the list holds {@code count} entries, then lays it out. */
    public static RecyclerView list(Activity activity, int id, int count) {
        // Layout is needed because item finds only holders that have been bound and laid out. The
        // fixed 1080x1920 size gives rows room to bind, and without it the lookup returns null and
        // item throws.
        RecyclerView list = activity.findViewById(id);
        // The adapter may still be null, or hold an earlier count, while the request is in flight,
        // so both are checked on every poll. A count that never matches fails after ten seconds.
        Loopers.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static View item(RecyclerView list, int position) {
        // Only positions that are bound have a holder; any other position returns null here and
        // throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's own list of cards. */
    public static RecyclerView cards(RecyclerView rows, int row) {
        // A row's card list has the same id as the outer list of rows, so it is found inside the
        // row's view rather than from the activity.
        return item(rows, row).findViewById(R.id.horizontal_recyclerView);
    }

    /** Waits for the activity that {@code activity} starts next and returns its Intent. */
    public static Intent started(Activity activity) {
        // peek leaves the Intent queued so each poll can test it again; get then removes it, so
        // the next call sees the screen started after this one.
        Loopers.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void checkGridIntent(Intent intent, Class<?> grid, int position) {
        assertEquals(grid.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing position extra fail the comparison.
        assertEquals(position, intent.getIntExtra("position", -1));
    }

    /**
     * Checks the rows a first screen shows for {@link #FEED}, that a card of the first row opens
     * the grid for row 0 (with {@code cardExtra} = {@code cardValue}), and that "more" on the
     * second row opens it for row 1 with the row's title and link: returns that Intent.
     */
    public static Intent checkRows(Activity first, Class<?> grid, String cardExtra, String cardValue) {
        // FEED has two categories, so the wait is for exactly two rows.
        RecyclerView rows = list(first, R.id.horizontal_recyclerView, 2);
        assertEquals(View.GONE, first.findViewById(R.id.progress_main).getVisibility());
        assertEquals("Main", text(item(rows, 0), R.id.title));
        assertEquals("Districts", text(item(rows, 1), R.id.title));
        // FEED nests Districts' only card, Adilabad, inside its North group, and this count checks
        // that the row still shows that card.
        assertEquals(1, cards(rows, 1).getAdapter().getItemCount());
        RecyclerView cards = cards(rows, 0);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("Warangal", text(item(cards, 1), R.id.main_title));

        // Tapping card 1 of row 0, Warangal, must start the grid at position 0. The Intent is read
        // without waiting, so the click must start the activity at once.
        item(cards, 1).performClick();
        Intent card = shadowOf(first).getNextStartedActivity();
        checkGridIntent(card, grid, 0);
        assertEquals(cardValue, card.getStringExtra(cardExtra));

        item(rows, 1).findViewById(R.id.more).performClick();
        Intent more = shadowOf(first).getNextStartedActivity();
        checkGridIntent(more, grid, 1);
        assertEquals("Districts", more.getStringExtra("title"));
        assertEquals("dist", more.getStringExtra("link"));
        return more;
    }

    /**
     * Checks that a grid screen shows {@code cards} cards under {@code title} with the progress
     * image hidden, and that tapping the last one opens the PDF reader with the edition's PDF
     * address and a title ending in the card's title: returns that Intent.
     */
    public static Intent checkGrid(Activity grid, String title, int cards, long pdfKey, long titleKey) {
        // The count is both the number of cards to wait for and, minus one, the card that gets
        // tapped; for example, cards = 1 taps position 0.
        RecyclerView list = list(grid, R.id.vertical_recyclerview, cards);
        assertEquals(View.GONE, grid.findViewById(R.id.progress_main).getVisibility());
        assertEquals(title, text(grid, R.id.title));
        View card = item(list, cards - 1);
        String cardTitle = text(card, R.id.sub_title);
        card.performClick();
        // The tap first fetches the edition link under /e/, so the PDF Intent is awaited with
        // started instead of being read at once.
        Intent pdf = started(grid);
        assertEquals(PDFViewerActivity.class.getName(), pdf.getComponent().getClassName());
        // "paper.pdf" can come only from PDF_REPLY, so a match shows that the edition request was
        // made and its data.pdf field was read.
        assertEquals("paper.pdf", pdf.getStringExtra(app.core.util.Strings.get(pdfKey)));
        // endsWith allows the title extra to carry text before the card's title.
        assertTrue(pdf.getStringExtra(app.core.util.Strings.get(titleKey)).endsWith(cardTitle));
        return pdf;
    }

    public static void checkNothingShown(Activity activity, int list) {
        // Expects an adapter to be set even when the feed fails; a null adapter makes this line
        // throw.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_main).getVisibility());
    }

    /**
     * With the feed failing (HTTP 500), both screens stay empty with the progress image hidden,
     * and nothing crashes; the grid is started as "more" starts it.
     */
    public static void checkFailedFeed(MockWebServer server, Class<? extends Activity> first,
                                       Class<? extends Activity> grid) {
        Activity screen = start(first);
        // The request count is cumulative for the server, so waiting for 1 here and for 2 below
        // covers one request from each screen.
        settle(server, 1);
        checkNothingShown(screen, R.id.horizontal_recyclerView);
        // Built like the "more" Intent from checkRows: position 1, title Districts, link dist.
        Activity gridScreen = start(grid, new Intent(screen, grid).putExtra("position", 1)
                .putExtra("title", "Districts").putExtra("link", "dist"));
        settle(server, 2);
        checkNothingShown(gridScreen, R.id.vertical_recyclerview);
    }

    /** Waits until the server has seen {@code requests} requests and their answers are handled. */
    public static void settle(MockWebServer server, int requests) {
        // The count shows only that the request arrived. A further 500 ms of idling lets the
        // reply, failed or not, reach the main thread before the checks run.
        Loopers.idleUntil(() -> server.getRequestCount() >= requests);
        long end = System.currentTimeMillis() + 500;
        Loopers.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
