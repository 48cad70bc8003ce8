/*
 * Drives manam_First and manamGridActivity against a MockWebServer obtained from PaperFlow. The
 * first screen's rows yield a "more" Intent, which starts the grid. A grid card yields the Intent
 * for the PDF reader. Before each test, setUp registers Picasso's provider, the feed URL and the
 * FIRST and GRID key tables, and binds the extra names through PaperFlow.name. Calling feed again
 * with "/fail" points both screens at a failing path for the failure test. The server is shut down
 * after every test.
 */
package com.online.telugunewspapers.manam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.online.telugunewspapers.PaperFlow;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.util.Strings;
import okhttp3.mockwebserver.MockWebServer;

/** manam_First's rows open manamGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class ManamPaperTest {

    /**
     * Key table handed to PaperFlow.firstScreenKeys with the feed URL; the values are used exactly
     * as given.
     */
    private static final long[] FIRST = {6369999022228469460L, 6369998635681412820L, 6369998575551870676L, 6369998352213571284L, 6369998292084029140L, 6369998068745729748L, 6369998008616187604L, 6370000053020620500L, 6370000031545784020L, 6369999984301143764L, 6369999924171601620L, 6369999894106830548L, 6369999864042059476L, 6369999821092386516L, 6369999782437680852L, 6369999739488007892L, 6369999718013171412L, 6369999696538334932L, 6369999632113825492L, 6369999567689316052L, 6369999507559773908L, 6369999477495002836L, 6369999447430231764L, 6369999404480558804L, 6369999365825853140L, 6369999322876180180L, 6369999301401343700L};
    /**
     * Key table handed to PaperFlow.gridKeys with the feed URL and the "/e/" edition prefix.
     */
    private static final long[] GRID = {6370002947828578004L, 6370002561281521364L, 6370002501151979220L, 6370002277813679828L, 6370002217684137684L, 6370001994345838292L, 6370001934216296148L, 6370004197664061140L, 6370004176189224660L, 6370004146124453588L, 6370004116059682516L, 6370004073110009556L, 6370004034455303892L, 6370003991505630932L, 6370003970030794452L, 6370003948555957972L, 6370003699447854804L, 6370003635023345364L, 6370003570598835924L, 6370003540534064852L, 6370003510469293780L, 6370003467519620820L, 6370003428864915156L, 6370003385915242196L, 6370003364440405716L, 6370003342965569236L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Registered first, so that any screen calling Picasso finds its context already set.
        Robolectric.setupContentProvider(PicassoProvider.class); // as Android does from Picasso's manifest
        // Created before feed, which builds its URLs from this server.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6370004335103014612L, 6370001362985645780L, 6370003012253087444L);
        PaperFlow.name("title", 6370004270678505172L, 6370001298561136340L, 6370003038022891220L);
        PaperFlow.name("link", 6370004244908701396L, 6370003089562498772L);
        PaperFlow.name("", 6370003042317858516L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6370000877654341332L);
        PaperFlow.name("pdf", 6370000856179504852L);
    }

    /**
     * Both screens share the path, so one call re-points them together; the edition prefix stays
     * "/e/".
     */
    private void feed(String path) {
        PaperFlow.firstScreenKeys(server.url(path).toString(), FIRST);
        PaperFlow.gridKeys(server.url(path).toString(), server.url("/e/").toString(), GRID);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void rowsOpenTheGridWhoseCardOpensThePdf() {
        // The Intent from the rows has to target manamGridActivity; replaying it gives the grid
        // the extras the first screen sent.
        Intent more = PaperFlow.checkRows(PaperFlow.start(manam_First.class), manamGridActivity.class, "title", "Main");
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(manamGridActivity.class, more), "Districts", 1, 6370000667200943828L, 6370000503992186580L);
        // The PDF Intent must carry the edition code "adb" under the extra found through this key.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6370000611366368980L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        // Replaces setUp's "/feed" registration before any screen starts, so both screens load
        // from the failing path.
        feed("/fail");
        PaperFlow.checkFailedFeed(server, manam_First.class, manamGridActivity.class);
    }
}
