/*
 * Runs the Surya paper flow through the PaperFlow helpers against a MockWebServer made fresh for
 * each test. setUp points the grid screen's feed keys at the server, then registers the extra and
 * reply field names by key; only grid keys are set because surya_First reads the grid's feed keys.
 * One test follows a row to the grid and a card to the PDF reader, and the other repoints the feed
 * at "/fail".
 */
package com.online.telugunewspapers.surya;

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

/** surya_First (reading suryaGridActivity's feed keys) opens suryaGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class SuryaPaperTest {

    /**
     * Passed unchanged to PaperFlow.gridKeys together with the feed and edition URLs.
     */
    private static final long[] GRID = {6369947899232745172L, 6369947525570590420L, 6369947465441048276L, 6369947242102748884L, 6369947181973206740L, 6369946958634907348L, 6369946898505365204L, 6369949140478293716L, 6369949119003457236L, 6369949088938686164L, 6369949058873915092L, 6369949015924242132L, 6369948977269536468L, 6369948934319863508L, 6369948912845027028L, 6369948891370190548L, 6369948646557054676L, 6369948582132545236L, 6369948517708035796L, 6369948487643264724L, 6369948457578493652L, 6369948414628820692L, 6369948375974115028L, 6369948333024442068L, 6369948311549605588L, 6369948290074769108L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The server must exist first, because the feed and edition URLs are built from it.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6369949277917247188L, 6369946327274714836L, 6369947963657254612L);
        PaperFlow.name("title", 6369949213492737748L, 6369946262850205396L, 6369947989427058388L);
        PaperFlow.name("link", 6369949187722933972L, 6369948040966665940L);
        PaperFlow.name("", 6369947993722025684L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6369945747454129876L);
        PaperFlow.name("pdf", 6369945725979293396L);
    }

    private void feed(String path) {
        // The failure test calls this again with "/fail", repointing the same keys before any
        // screen starts.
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
        Intent more = PaperFlow.checkRows(PaperFlow.start(surya_First.class), suryaGridActivity.class, "title", "Main");
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(suryaGridActivity.class, more), "Districts", 1, 6369945537000732372L, 6369945373791975124L);
        // The PDF reader's extra should hold "adb", taken from the edition reply.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6369945481166157524L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        feed("/fail");
        PaperFlow.checkFailedFeed(server, surya_First.class, suryaGridActivity.class);
    }
}
