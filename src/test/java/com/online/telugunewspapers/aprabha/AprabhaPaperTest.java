/*
 * Drives aprabha_First and aPrabhaGridActivity against a MockWebServer obtained from PaperFlow.
 * The first screen's rows produce a "more" Intent, which is replayed to start the grid. A card on
 * the grid produces the PDF reader's Intent. Before each test, setUp registers the feed URL and
 * the FIRST and GRID key tables through feed, and binds the extra names with PaperFlow.name. A
 * test can call feed again to point both screens at a failing path. The server is shut down after
 * every test.
 */
package com.online.telugunewspapers.aprabha;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.online.telugunewspapers.PaperFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.util.Strings;
import okhttp3.mockwebserver.MockWebServer;

/** aprabha_First's rows open aPrabhaGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class AprabhaPaperTest {

    /**
     * Key table passed to PaperFlow.firstScreenKeys together with the feed URL; the values are
     * used exactly as given.
     */
    private static final long[] FIRST = {6370031573785605844L, 6370031174353647316L, 6370031114224105172L, 6370030890885805780L, 6370030830756263636L, 6370030607417964244L, 6370030547288422100L, 6370032604577756884L, 6370032583102920404L, 6370032535858280148L, 6370032475728738004L, 6370032445663966932L, 6370032415599195860L, 6370032372649522900L, 6370032333994817236L, 6370032291045144276L, 6370032269570307796L, 6370032248095471316L, 6370032183670961876L, 6370032119246452436L, 6370032059116910292L, 6370032029052139220L, 6370031998987368148L, 6370031956037695188L, 6370031917382989524L, 6370031874433316564L, 6370031852958480084L};
    /**
     * Key table passed to PaperFlow.gridKeys, together with the feed URL and the "/e/" edition
     * prefix on the same server.
     */
    private static final long[] GRID = {6370035546630354644L, 6370035147198396116L, 6370035087068853972L, 6370034863730554580L, 6370034803601012436L, 6370034580262713044L, 6370034520133170900L, 6370036848005445332L, 6370036826530608852L, 6370036796465837780L, 6370036766401066708L, 6370036723451393748L, 6370036684796688084L, 6370036641847015124L, 6370036620372178644L, 6370036598897342164L, 6370036324019435220L, 6370036259594925780L, 6370036195170416340L, 6370036165105645268L, 6370036135040874196L, 6370036092091201236L, 6370036053436495572L, 6370036010486822612L, 6370035989011986132L, 6370035967537149652L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Created before feed runs, because feed builds its URLs from this server.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6370036985444398804L, 6370033948902520532L, 6370035611054864084L);
        PaperFlow.name("title", 6370036921019889364L, 6370033884478011092L, 6370035636824667860L);
        PaperFlow.name("link", 6370036895250085588L, 6370035688364275412L);
        PaperFlow.name("", 6370035641119635156L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6370033463571216084L);
        PaperFlow.name("pdf", 6370033442096379604L);
    }

    /**
     * Registers both screens on the same path, so a single call switches them together, while the
     * edition prefix stays "/e/".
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
        // The rows' Intent must target aPrabhaGridActivity; it then starts the grid, so the grid
        // reads the extras the first screen sent.
        Intent more = PaperFlow.checkRows(PaperFlow.start(aprabha_First.class), aPrabhaGridActivity.class, "title", "Main");
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(aPrabhaGridActivity.class, more), "Districts", 1, 6370033253117818580L, 6370033085614094036L);
        // The PDF Intent carries the edition code "adb" under the extra looked up through this
        // key.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6370033197283243732L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        // Overrides the "/feed" registration made in setUp; it has to run before either screen
        // starts.
        feed("/fail");
        PaperFlow.checkFailedFeed(server, aprabha_First.class, aPrabhaGridActivity.class);
    }
}
