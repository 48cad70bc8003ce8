/*
 * Exercises this paper's flow through the shared PaperFlow helpers against a MockWebServer: rows
 * on pSakthi_First open pSakthiGridActivity, and a grid card opens the PDF reader. setUp starts a
 * fresh server, points both screens at /feed using the FIRST and GRID key arrays, and registers
 * the key numbers behind each extra and reply field name. One test instead builds a row by hand on
 * the screen's own lists, to cover a row with no header entries. Tests that call feed with /fail
 * do so after setUp, which overrides it.
 */
package com.online.telugunewspapers.pSakthi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.PaperFlow;
import com.online.telugunewspapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.util.Strings;
import app.news.model.NewsItem;
import edition.adapter.MasterNewsAdapter;
import java.util.Collections;
import okhttp3.mockwebserver.MockWebServer;

/** pSakthi_First's rows open pSakthiGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class PSakthiPaperTest {

    /**
     * Passed unchanged to PaperFlow.firstScreenKeys and gridKeys; their order is positional for
     * those helpers.
     */
    private static final long[] FIRST = {6369956691030800084L, 6369956283008906964L, 6369956222879364820L, 6369955999541065428L, 6369955939411523284L, 6369955716073223892L, 6369955655943681748L, 6369957734707853012L, 6369957713233016532L, 6369957665988376276L, 6369957605858834132L, 6369957575794063060L, 6369957545729291988L, 6369957502779619028L, 6369957464124913364L, 6369957421175240404L, 6369957399700403924L, 6369957378225567444L, 6369957313801058004L, 6369957249376548564L, 6369957189247006420L, 6369957159182235348L, 6369957129117464276L, 6369957086167791316L, 6369957047513085652L, 6369957004563412692L, 6369956983088576212L};
    private static final long[] GRID = {6369960569386268372L, 6369960161364375252L, 6369960101234833108L, 6369959877896533716L, 6369959817766991572L, 6369959594428692180L, 6369959534299150036L, 6369961870761359060L, 6369961849286522580L, 6369961819221751508L, 6369961789156980436L, 6369961746207307476L, 6369961707552601812L, 6369961664602928852L, 6369961643128092372L, 6369961621653255892L, 6369961346775348948L, 6369961282350839508L, 6369961217926330068L, 6369961187861558996L, 6369961157796787924L, 6369961114847114964L, 6369961076192409300L, 6369961033242736340L, 6369961011767899860L, 6369960990293063380L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Fresh per test and shut down in tearDown.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6369962008200312532L, 6369958963068499668L, 6369960633810777812L);
        PaperFlow.name("title", 6369961943775803092L, 6369958898643990228L, 6369960659580581588L);
        PaperFlow.name("link", 6369961918005999316L, 6369960711120189140L);
        PaperFlow.name("", 6369960663875548884L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6369958477737195220L);
        PaperFlow.name("pdf", 6369958456262358740L);
    }

    /**
     * Same feed URL for both screens plus the /e/ base for the grid, so one argument re-points the
     * whole flow.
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
        // checkRows returns the intent sent toward pSakthiGridActivity after checking its title
        // extra is Main, and that intent starts the grid below.
        Intent more = PaperFlow.checkRows(PaperFlow.start(pSakthi_First.class), pSakthiGridActivity.class, "title", "Main");
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(pSakthiGridActivity.class, more), "Districts", 1, 6369958267283797716L, 6369958078305236692L);
        // The PDF intent's extra under this key must hold the mock edition reply's value.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6369958211449222868L)));
    }

    /** Rows with no header entries (duckyItems empty) bind, and a card opens the grid without extras. */
    @Test
    public void rowsWithoutHeadersBindAndOpenTheGrid() {
        // The failing feed leaves the screen with no rows, and settle waits for that one request
        // to finish, so the hand-built row added next is the only one.
        feed("/fail");
        pSakthi_First first = PaperFlow.start(pSakthi_First.class);
        PaperFlow.settle(server, 1);
        // One row holding one item is added while the header lists stay empty, the case this test
        // covers.
        first.nestedItems.add(Collections.singletonList(new NewsItem("Hyderabad", "img", "hyd", "d1", "pdf")));
        // A fresh MasterNewsAdapter over the screen's own lists makes the list bind the added row
        // together with the empty headers.
        first.horizontalRecyclerView.setAdapter(new MasterNewsAdapter(first, first.nestedItems, first.newsItems, first.titles));
        RecyclerView rows = PaperFlow.list(first, R.id.horizontal_recyclerView, 1);
        // Taps the first card of row 0, the only row there is.
        PaperFlow.item(PaperFlow.cards(rows, 0), 0).performClick();
        // The intent the tap started must lack the position extra under the key registered in
        // setUp, so a row without headers sends no position.
        assertFalse(PaperFlow.started(first).hasExtra(Strings.get(6369958963068499668L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        // Re-points both screens at /fail so each screen's request fails.
        feed("/fail");
        PaperFlow.checkFailedFeed(server, pSakthi_First.class, pSakthiGridActivity.class);
    }
}
