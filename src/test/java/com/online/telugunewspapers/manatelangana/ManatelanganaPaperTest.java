/*
 * Checks manatelangana_First and manatgGridActivity end to end against a MockWebServer obtained
 * from PaperFlow. The rows of the first screen produce a "more" Intent that starts the grid. A
 * grid card produces the Intent for the PDF reader. Before each test, setUp registers the feed URL
 * and the FIRST and GRID key tables, and binds the extra names through PaperFlow.name. A repeated
 * call to feed with "/fail" sends both screens to a failing path. The server is shut down after
 * every test.
 */
package com.online.telugunewspapers.manatelangana;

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

/** manatelangana_First's rows open manatgGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class ManatelanganaPaperTest {

    /**
     * Key table given to PaperFlow.firstScreenKeys with the feed URL; the values are used exactly
     * as given.
     */
    private static final long[] FIRST = {6369996694356195028L, 6369996290629269204L, 6369996230499727060L, 6369996007161427668L, 6369995947031885524L, 6369995723693586132L, 6369995663564043988L, 6369997738033247956L, 6369997716558411476L, 6369997669313771220L, 6369997609184229076L, 6369997579119458004L, 6369997549054686932L, 6369997506105013972L, 6369997467450308308L, 6369997424500635348L, 6369997403025798868L, 6369997381550962388L, 6369997317126452948L, 6369997252701943508L, 6369997192572401364L, 6369997162507630292L, 6369997132442859220L, 6369997089493186260L, 6369997050838480596L, 6369997007888807636L, 6369996986413971156L};
    /**
     * Key table given to PaperFlow.gridKeys with the feed URL and the "/e/" edition prefix.
     */
    private static final long[] GRID = {6369993851087845076L, 6369993447360919252L, 6369993387231377108L, 6369993163893077716L, 6369993103763535572L, 6369992880425236180L, 6369992820295694036L, 6369995100923328212L, 6369995079448491732L, 6369995049383720660L, 6369995019318949588L, 6369994976369276628L, 6369994937714570964L, 6369994894764898004L, 6369994873290061524L, 6369994851815225044L, 6369994602707121876L, 6369994538282612436L, 6369994473858102996L, 6369994443793331924L, 6369994413728560852L, 6369994370778887892L, 6369994332124182228L, 6369994289174509268L, 6369994267699672788L, 6369994246224836308L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Must exist before feed runs, since feed takes its URLs from this server.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6369995238362281684L, 6369992249065043668L, 6369993915512354516L);
        PaperFlow.name("title", 6369995173937772244L, 6369992184640534228L, 6369993941282158292L);
        // "link" is bound to two keys, while the empty name gets a key of its own.
        PaperFlow.name("link", 6369995148167968468L, 6369993992821765844L);
        PaperFlow.name("", 6369993945577125588L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6369991763733739220L);
        PaperFlow.name("pdf", 6369991742258902740L);
    }

    /**
     * Registers both screens on one path, so re-calling it switches them both; the edition prefix
     * stays fixed at "/e/".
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
        // The "more" Intent must target manatgGridActivity; starting the grid with it passes along
        // the first screen's extras.
        Intent more = PaperFlow.checkRows(PaperFlow.start(manatelangana_First.class), manatgGridActivity.class, "title", "Main");
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(manatgGridActivity.class, more), "Districts", 1, 6369991553280341716L, 6369991355711846100L);
        // The PDF Intent carries the edition code "adb" under the extra read through this key.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6369991497445766868L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        // Re-registers on "/fail" ahead of any screen start, so both screens see only the failing
        // feed.
        feed("/fail");
        PaperFlow.checkFailedFeed(server, manatelangana_First.class, manatgGridActivity.class);
    }
}
