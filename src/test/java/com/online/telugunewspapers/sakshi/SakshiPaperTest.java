/*
 * Sets up a PaperFlow server and registers, through PaperFlow.name, each string that Sakshi_First
 * and SakshiGridActivity need under the numeric keys listed. The main test then walks from a row
 * of the first screen to the grid, and from a grid card to the PDF reader. setUp registers the
 * feed at /feed. The failure test calls feed again with /fail before checking that both screens
 * stay empty.
 */
package com.online.telugunewspapers.sakshi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.online.telugunewspapers.PaperFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.util.Strings;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Sakshi_First (opened from Home with its page extra): its rows open SakshiGridActivity, whose
 * cards open the PDF reader.
 */
@RunWith(RobolectricTestRunner.class)
public class SakshiPaperTest {

    /**
     * These keys are passed unchanged to PaperFlow.gridKeys on every feed() call.
     */
    private static final long[] GRID = {6369953843467482836L, 6369953422560687828L, 6369953362431145684L, 6369953139092846292L, 6369953078963304148L, 6369952855625004756L, 6369952795495462612L, 6369955093302965972L, 6369955071828129492L, 6369955041763358420L, 6369955011698587348L, 6369954968748914388L, 6369954930094208724L, 6369954887144535764L, 6369954865669699284L, 6369954844194862804L, 6369954595086759636L, 6369954530662250196L, 6369954466237740756L, 6369954436172969684L, 6369954406108198612L, 6369954363158525652L, 6369954324503819988L, 6369954281554147028L, 6369954260079310548L, 6369954238604474068L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server from PaperFlow, and tearDown shuts it down.
        server = PaperFlow.server();
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6369955230741919444L, 6369952224264812244L, 6369953907891992276L);
        PaperFlow.name("title", 6369955166317410004L, 6369952159840302804L, 6369953933661796052L);
        PaperFlow.name("link", 6369955140547606228L, 6369953985201403604L);
        PaperFlow.name("", 6369953937956763348L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6369951743228475092L);
        PaperFlow.name("pdf", 6369951721753638612L);
    }

    /**
     * feed() is called from setUp with /feed and again by the failure test with /fail. The feed
     * URL and the grid's URL are both built from the given path on this test's server.
     */
    private void feed(String path) {
        String url = server.url(path).toString();
        // Sakshi_First pins no certificates: URL, category array, header, items, card, groups, card
        PaperFlow.name(url, 6369950128320771796L);
        PaperFlow.name("cats", 6369950901414885076L);
        PaperFlow.name("title", 6369950879940048596L, 6369950712436324052L, 6369950416083580628L, 6369950295824496340L);
        PaperFlow.name("url", 6369950832695408340L, 6369950630831945428L, 6369950214220117716L);
        PaperFlow.name("items", 6369950772565866196L, 6369950742501095124L);
        PaperFlow.name("image", 6369950669486651092L, 6369950252874823380L);
        PaperFlow.name("date", 6369950587882272468L, 6369950171270444756L);
        PaperFlow.name("type", 6369950566407435988L, 6369950149795608276L);
        PaperFlow.name("groups", 6369950544932599508L, 6369950480508090068L);
        PaperFlow.name("list", 6369950355954038484L, 6369950325889267412L);
        // The edition base "/e/" stays the same whatever path is passed.
        PaperFlow.gridKeys(server.url(path).toString(), server.url("/e/").toString(), GRID);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void rowsOpenTheGridWhoseCardOpensThePdf() {
        // Starts the first screen with "page" under the extra looked up by this key. checkRows
        // then requires a row to open SakshiGridActivity with "Main" as its title extra. The
        // intent it returns is used to start the grid.
        Intent more = PaperFlow.checkRows(PaperFlow.start(Sakshi_First.class, new Intent(RuntimeEnvironment.getApplication(), Sakshi_First.class)
                .putExtra(Strings.get(6370022515699578580L), "page")), SakshiGridActivity.class, "title", "Main");
        // The grid is started from the row's intent. checkGrid is given the "Districts" heading,
        // position 1 and two keys, and returns the intent that the card opened.
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(SakshiGridActivity.class, more), "Districts", 1, 6369951537070044884L, 6369951348091483860L);
        // The reader intent must carry "adb" under the extra looked up by this key.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6369951481235470036L)));
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        feed("/fail");
        PaperFlow.checkFailedFeed(server, Sakshi_First.class, SakshiGridActivity.class);
    }
}
