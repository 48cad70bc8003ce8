/*
 * Runs the Vartha paper's two screens through the PaperFlow helpers against a MockWebServer made
 * fresh for each test. setUp points both screens' feed keys at the server through feed, then
 * registers the extra and reply field names by key, and tearDown shuts the server. The first test
 * follows a row from vartha_First to varthaGridActivity, then a card to the PDF reader. The second
 * repoints the feed at "/fail" and expects both screens empty.
 */
package com.online.telugunewspapers.vartha;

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

/** vartha_First's rows open varthaGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class VarthaPaperTest {

    /**
     * FIRST holds the first screen's keys and GRID the grid screen's; both are passed unchanged to
     * PaperFlow.
     */
    private static final long[] FIRST = {6369935753065232084L, 6369935362223208148L, 6369935302093666004L, 6369935078755366612L, 6369935018625824468L, 6369934795287525076L, 6369934735157982932L, 6369936783857383124L, 6369936762382546644L, 6369936715137906388L, 6369936655008364244L, 6369936624943593172L, 6369936594878822100L, 6369936551929149140L, 6369936513274443476L, 6369936470324770516L, 6369936448849934036L, 6369936427375097556L, 6369936362950588116L, 6369936298526078676L, 6369936238396536532L, 6369936208331765460L, 6369936178266994388L, 6369936135317321428L, 6369936096662615764L, 6369936053712942804L, 6369936032238106324L};
    private static final long[] GRID = {6369939614240831188L, 6369939223398807252L, 6369939163269265108L, 6369938939930965716L, 6369938879801423572L, 6369938656463124180L, 6369938596333582036L, 6369940915615921876L, 6369940894141085396L, 6369940864076314324L, 6369940834011543252L, 6369940791061870292L, 6369940752407164628L, 6369940709457491668L, 6369940687982655188L, 6369940666507818708L, 6369940391629911764L, 6369940327205402324L, 6369940262780892884L, 6369940232716121812L, 6369940202651350740L, 6369940159701677780L, 6369940121046972116L, 6369940078097299156L, 6369940056622462676L, 6369940035147626196L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The server comes first, because every URL below is built from it.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6369941053054875348L, 6369938025102931668L, 6369939678665340628L);
        PaperFlow.name("title", 6369940988630365908L, 6369937960678422228L, 6369939704435144404L);
        PaperFlow.name("link", 6369940962860562132L, 6369939755974751956L);
        PaperFlow.name("", 6369939708730111700L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6369937539771627220L);
        PaperFlow.name("pdf", 6369937518296790740L);
    }

    private void feed(String path) {
        // Both screens get the same feed URL, and the grid also gets "/e/" as the edition base.
        PaperFlow.firstScreenKeys(server.url(path).toString(), FIRST);
        PaperFlow.gridKeys(server.url(path).toString(), server.url("/e/").toString(), GRID);
    }

    @After
    public void tearDown() throws Exception {
        // Each setUp makes its own server, so each test shuts its own.
        server.shutdown();
    }

    @Test
    public void rowsOpenTheGridWhoseCardOpensThePdf() {
        // The Intent returned for the grid, carrying the title "Main", starts the grid screen
        // next.
        Intent more = PaperFlow.checkRows(PaperFlow.start(vartha_First.class), varthaGridActivity.class, "title", "Main");
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(varthaGridActivity.class, more), "Districts", 1, 6369937329318229716L, 6369937239123916500L);
        // The PDF reader's extra should hold "d3", taken from the edition reply.
        assertEquals("d3", pdf.getStringExtra(Strings.get(6369937273483654868L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        feed("/fail");
        // The feed was repointed to "/fail" just above; the helper gets the server and both screen
        // classes to check that each stays empty.
        PaperFlow.checkFailedFeed(server, vartha_First.class, varthaGridActivity.class);
    }
}
