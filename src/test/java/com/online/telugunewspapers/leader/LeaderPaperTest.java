/*
 * Checks leaderGridActivity against a MockWebServer obtained from PaperFlow. The grid is started
 * with the Intent that fromHome builds, and a card must yield the PDF reader's Intent. setUp
 * registers the edition list through feed and binds the extra names with PaperFlow.name. A test
 * can call feed again with "/fail" to check that the grid stays empty when the feed fails. The
 * server is shut down after each test.
 */
package com.online.telugunewspapers.leader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.online.telugunewspapers.PaperFlow;
import com.online.telugunewspapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.util.Strings;
import okhttp3.mockwebserver.MockWebServer;

/** leaderGridActivity, opened from the Home grid, lists the paper's editions; a card opens the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class LeaderPaperTest {

    /**
     * Key table passed to PaperFlow.listKeys with the feed URL and the "/e/" edition prefix; the
     * values are used exactly as given.
     */
    private static final long[] LIST = {6370007259975743188L, 6370006860543784660L, 6370006800414242516L, 6370006577075943124L, 6370006516946400980L, 6370006293608101588L, 6370006233478559444L, 6370007869861099220L, 6370007848386262740L, 6370007805436589780L, 6370007766781884116L, 6370007723832211156L, 6370007702357374676L, 6370007680882538196L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Created first, because feed builds its URLs from this server.
        server = PaperFlow.server();
        feed("/feed");
        // the Home grid's extra (a fixed title) and the one the grid reads
        PaperFlow.name("title", 6370021764080301780L, 6370007350170056404L);
        // Binds the fixed title value that fromHome sends.
        PaperFlow.name("Leader", 6370021716835661524L);
        PaperFlow.name("", 6370007354465023700L);
        PaperFlow.name("data", 6370005310060590804L);
        PaperFlow.name("pdf", 6370005288585754324L);
    }

    /**
     * Only one screen is involved here, so a single registration covers the path and the edition
     * prefix.
     */
    private void feed(String path) {
        PaperFlow.listKeys(server.url(path).toString(), server.url("/e/").toString(), LIST);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The Intent app/epaper/ui/EpaperAdapter builds for position 9. */
    private static Intent fromHome() {
        // Uses the same two keys that setUp binds to "title" and "Leader", so the extra's name and
        // value match those bindings.
        return new Intent(RuntimeEnvironment.getApplication(), leaderGridActivity.class)
                .putExtra(Strings.get(6370021764080301780L), Strings.get(6370021716835661524L));
    }

    @Test
    public void editionsShownAndCardOpensThePdf() {
        // The grid is expected to show the "Leader" heading, and the card it opens must lead to
        // the PDF reader.
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(leaderGridActivity.class, fromHome()), "Leader", 2, 6370005099607193300L, 6370004932103468756L);
        // The PDF Intent carries the edition code "wgl" under the extra looked up through this
        // key.
        assertEquals("wgl", pdf.getStringExtra(Strings.get(6370005043772618452L)));
    }

    @Test
    public void failedFeedLeavesTheGridEmpty() {
        // Must run before the grid starts, so that its only load goes to the failing path.
        feed("/fail");
        leaderGridActivity grid = PaperFlow.start(leaderGridActivity.class, fromHome());
        // Settled only after the grid has started, so the emptiness check sees the state after its
        // load attempt.
        PaperFlow.settle(server, 1);
        PaperFlow.checkNothingShown(grid, R.id.vertical_recyclerview);
    }
}
