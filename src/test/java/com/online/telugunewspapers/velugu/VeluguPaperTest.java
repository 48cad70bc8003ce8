/*
 * Runs the Velugu paper's two screens through the PaperFlow helpers against a MockWebServer made
 * fresh for each test. setUp points the first screen's and the grid's feed keys at the server
 * through feed, then registers the extra and reply field names by key, and tearDown shuts the
 * server. One test follows a row from velugu_First to veluguGridActivity, then a card to the PDF
 * reader. The other repoints the feed at "/fail" and expects both screens empty.
 */
package com.online.telugunewspapers.velugu;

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

/** velugu_First's rows open veluguGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class VeluguPaperTest {

    /**
     * FIRST holds the first screen's keys and GRID the grid screen's; both are passed to PaperFlow
     * as they are.
     */
    private static final long[] FIRST = {6369929031441413844L, 6369928649189324500L, 6369928589059782356L, 6369928365721482964L, 6369928305591940820L, 6369928082253641428L, 6369928022124099284L, 6369930062233564884L, 6369930040758728404L, 6369929993514088148L, 6369929933384546004L, 6369929903319774932L, 6369929873255003860L, 6369929830305330900L, 6369929791650625236L, 6369929748700952276L, 6369929727226115796L, 6369929705751279316L, 6369929641326769876L, 6369929576902260436L, 6369929516772718292L, 6369929486707947220L, 6369929456643176148L, 6369929413693503188L, 6369929375038797524L, 6369929332089124564L, 6369929310614288084L};
    private static final long[] GRID = {6369932884027078356L, 6369932501774989012L, 6369932441645446868L, 6369932218307147476L, 6369932158177605332L, 6369931934839305940L, 6369931874709763796L, 6369934185402169044L, 6369934163927332564L, 6369934133862561492L, 6369934103797790420L, 6369934060848117460L, 6369934022193411796L, 6369933979243738836L, 6369933957768902356L, 6369933936294065876L, 6369933661416158932L, 6369933596991649492L, 6369933532567140052L, 6369933502502368980L, 6369933472437597908L, 6369933429487924948L, 6369933390833219284L, 6369933347883546324L, 6369933326408709844L, 6369933304933873364L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The server is made first, because the feed and edition URLs are built from it.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6369934322841122516L, 6369931303479113428L, 6369932948451587796L);
        PaperFlow.name("title", 6369934258416613076L, 6369931239054603988L, 6369932974221391572L);
        PaperFlow.name("link", 6369934232646809300L, 6369933025760999124L);
        PaperFlow.name("", 6369932978516358868L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6369930818147808980L);
        PaperFlow.name("pdf", 6369930796672972500L);
    }

    private void feed(String path) {
        // Both screens read the same feed URL, and the grid also gets "/e/" as the edition base.
        PaperFlow.firstScreenKeys(server.url(path).toString(), FIRST);
        PaperFlow.gridKeys(server.url(path).toString(), server.url("/e/").toString(), GRID);
    }

    @After
    public void tearDown() throws Exception {
        // Each setUp makes a new server, so each test shuts its own.
        server.shutdown();
    }

    @Test
    public void rowsOpenTheGridWhoseCardOpensThePdf() {
        // The Intent returned for the grid, carrying the title "Main", is used to start the grid
        // screen next.
        Intent more = PaperFlow.checkRows(PaperFlow.start(velugu_First.class), veluguGridActivity.class, "title", "Main");
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(veluguGridActivity.class, more), "Districts", 1, 6369930607694411476L, 6369930517500098260L);
        // The PDF reader's extra should hold "adb", taken from the edition reply.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6369930551859836628L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        feed("/fail");
        // The feed was repointed to "/fail" above; the helper receives the server and both screen
        // classes and checks that each stays empty.
        PaperFlow.checkFailedFeed(server, velugu_First.class, veluguGridActivity.class);
    }
}
