/*
 * Exercises this paper's two-screen flow through the shared PaperFlow helpers against a
 * MockWebServer: rows on namaste_First lead to namasteGridActivity, and a grid card leads to the
 * PDF reader. setUp starts a fresh server, points both screens at its /feed path using the FIRST
 * and GRID key arrays, and registers the key numbers used under each extra and reply field name. A
 * test that needs a failing feed calls feed again with /fail after setUp, which overrides the
 * earlier setting.
 */
package com.online.telugunewspapers.namaste;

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

/** namaste_First's rows open namasteGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class NamastePaperTest {

    /**
     * Passed unchanged to PaperFlow.firstScreenKeys and gridKeys, so their order must stay as
     * those helpers read it.
     */
    private static final long[] FIRST = {6369986584003180244L, 6369986158801417940L, 6369986098671875796L, 6369985875333576404L, 6369985815204034260L, 6369985591865734868L, 6369985531736192724L, 6369987627680233172L, 6369987606205396692L, 6369987558960756436L, 6369987498831214292L, 6369987468766443220L, 6369987438701672148L, 6369987395751999188L, 6369987357097293524L, 6369987314147620564L, 6369987292672784084L, 6369987271197947604L, 6369987206773438164L, 6369987142348928724L, 6369987082219386580L, 6369987052154615508L, 6369987022089844436L, 6369986979140171476L, 6369986940485465812L, 6369986897535792852L, 6369986876060956372L};
    private static final long[] GRID = {6369989341372184276L, 6369988916170421972L, 6369988856040879828L, 6369988632702580436L, 6369988572573038292L, 6369988349234738900L, 6369988289105196756L, 6369990591207667412L, 6369990569732830932L, 6369990539668059860L, 6369990509603288788L, 6369990466653615828L, 6369990427998910164L, 6369990385049237204L, 6369990363574400724L, 6369990342099564244L, 6369990092991461076L, 6369990028566951636L, 6369989964142442196L, 6369989934077671124L, 6369989904012900052L, 6369989861063227092L, 6369989822408521428L, 6369989779458848468L, 6369989757984011988L, 6369989736509175508L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and tearDown shuts it down so ports and threads don't
        // carry over.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6369990728646620884L, 6369987717874546388L, 6369989405796693716L);
        PaperFlow.name("title", 6369990664222111444L, 6369987653450036948L, 6369989431566497492L);
        PaperFlow.name("link", 6369990638452307668L, 6369989483106105044L);
        PaperFlow.name("", 6369989435861464788L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6369984853131359956L);
        PaperFlow.name("pdf", 6369984831656523476L);
    }

    /**
     * Both screens read the same feed URL, and the grid also gets the /e/ base, so changing the
     * path here redirects both at once.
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
        // checkRows returns the intent aimed at namasteGridActivity, and that intent then starts
        // the grid, so the grid is checked with exactly what the rows sent.
        Intent more = PaperFlow.checkRows(PaperFlow.start(namaste_First.class), namasteGridActivity.class, "title", "Main");
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(namasteGridActivity.class, more), "Districts", 1, 6369984642677962452L, 6369984470879270612L);
        // The PDF intent's extra under this key must hold the value the mock edition reply gave,
        // which ties the card tap to the reply.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6369984586843387604L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        // Calling feed again replaces the /feed URLs set in setUp for this test only, since every
        // test starts with a fresh setUp.
        feed("/fail");
        PaperFlow.checkFailedFeed(server, namaste_First.class, namasteGridActivity.class);
    }
}
