/*
 * Exercises this paper's two-screen flow through the shared PaperFlow helpers against a
 * MockWebServer: rows on navatelangana_First lead to navatgGridActivity, and a grid card leads to
 * the PDF reader. setUp starts a fresh server, points both screens at /feed with the FIRST and
 * GRID key arrays, and registers the key numbers for each extra and reply field name. The
 * failing-feed test re-points both screens at /fail after setUp, so the later call wins.
 */
package com.online.telugunewspapers.navatelangana;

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

/** navatelangana_First's rows open navatgGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class NavatelanganaPaperTest {

    /**
     * Key arrays handed as-is to PaperFlow.firstScreenKeys and gridKeys; keep their order, since
     * the helpers take them by position.
     */
    private static final long[] FIRST = {6369982967640717012L, 6369982563913791188L, 6369982503784249044L, 6369982280445949652L, 6369982220316407508L, 6369981996978108116L, 6369981936848565972L, 6369984011317769940L, 6369983989842933460L, 6369983942598293204L, 6369983882468751060L, 6369983852403979988L, 6369983822339208916L, 6369983779389535956L, 6369983740734830292L, 6369983697785157332L, 6369983676310320852L, 6369983654835484372L, 6369983590410974932L, 6369983525986465492L, 6369983465856923348L, 6369983435792152276L, 6369983405727381204L, 6369983362777708244L, 6369983324123002580L, 6369983281173329620L, 6369983259698493140L};
    private static final long[] GRID = {6369980124372367060L, 6369979720645441236L, 6369979660515899092L, 6369979437177599700L, 6369979377048057556L, 6369979153709758164L, 6369979093580216020L, 6369981374207850196L, 6369981352733013716L, 6369981322668242644L, 6369981292603471572L, 6369981249653798612L, 6369981210999092948L, 6369981168049419988L, 6369981146574583508L, 6369981125099747028L, 6369980875991643860L, 6369980811567134420L, 6369980747142624980L, 6369980717077853908L, 6369980687013082836L, 6369980644063409876L, 6369980605408704212L, 6369980562459031252L, 6369980540984194772L, 6369980519509358292L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, shut down in tearDown so nothing leaks between tests.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6369981511646803668L, 6369978522349565652L, 6369980188796876500L);
        PaperFlow.name("title", 6369981447222294228L, 6369980214566680276L);
        // Here link gets three keys and title two, the reverse of some other papers, because this
        // flow sends the row choice under link.
        PaperFlow.name("link", 6369981421452490452L, 6369978457925056212L, 6369980266106287828L);
        PaperFlow.name("", 6369980218861647572L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6369978037018261204L);
        PaperFlow.name("pdf", 6369978015543424724L);
    }

    /**
     * The grid gets the same feed URL plus the /e/ base, so one path argument moves both screens
     * together.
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
        // Unlike papers that check the title extra, this one checks that the rows send link with
        // the lowercase value main to navatgGridActivity.
        Intent more = PaperFlow.checkRows(PaperFlow.start(navatelangana_First.class), navatgGridActivity.class, "link", "main");
        // The returned intent starts the grid, so the grid is tested with what the rows really
        // sent, then a card's PDF intent is returned.
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(navatgGridActivity.class, more), "Districts", 1, 6369977826564863700L, 6369977628996368084L);
        // The PDF intent's extra under this key must carry the value from the mock edition reply.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6369977770730288852L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        // Overrides setUp's /feed for this test, so the first screen and grid both see a failing
        // request.
        feed("/fail");
        PaperFlow.checkFailedFeed(server, navatelangana_First.class, navatgGridActivity.class);
    }
}
