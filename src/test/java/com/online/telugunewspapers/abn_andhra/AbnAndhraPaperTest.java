/*
 * Checks the abn_andhra paper end to end against a local MockWebServer: the first screen's rows,
 * the grid screen opened from "more", and the PDF Intent from a grid card. FIRST and GRID hold the
 * two screens' decoder keys in the order that PaperFlow.firstScreenKeys and gridKeys expect. setUp
 * also names the Intent extras and edition-reply fields that pass between screens. A test can
 * point both screens at another server path with feed before starting them.
 */
package com.online.telugunewspapers.abn_andhra;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.PaperFlow;
import com.online.telugunewspapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.util.Strings;
import okhttp3.mockwebserver.MockWebServer;

/** abnAndhra_First's rows open abnAndhraGridActivity, whose cards open the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class AbnAndhraPaperTest {

    /**
     * 27 keys, since firstScreenKeys writes indices 0 through 26.
     */
    private static final long[] FIRST = {6370055037191943892L, 6370054637759985364L, 6370054577630443220L, 6370054354292143828L, 6370054294162601684L, 6370054070824302292L, 6370054010694760148L, 6370056067984094932L, 6370056046509258452L, 6370055999264618196L, 6370055939135076052L, 6370055909070304980L, 6370055879005533908L, 6370055836055860948L, 6370055797401155284L, 6370055754451482324L, 6370055732976645844L, 6370055711501809364L, 6370055647077299924L, 6370055582652790484L, 6370055522523248340L, 6370055492458477268L, 6370055462393706196L, 6370055419444033236L, 6370055380789327572L, 6370055337839654612L, 6370055316364818132L};
    /**
     * 26 keys, since gridKeys writes indices 0 through 25.
     */
    private static final long[] GRID = {6370058614899701460L, 6370058215467742932L, 6370058155338200788L, 6370057931999901396L, 6370057871870359252L, 6370057648532059860L, 6370057588402517716L, 6370059916274792148L, 6370059894799955668L, 6370059864735184596L, 6370059834670413524L, 6370059791720740564L, 6370059753066034900L, 6370059710116361940L, 6370059688641525460L, 6370059667166688980L, 6370059392288782036L, 6370059327864272596L, 6370059263439763156L, 6370059233374992084L, 6370059203310221012L, 6370059160360548052L, 6370059121705842388L, 6370059078756169428L, 6370059057281332948L, 6370059035806496468L};

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PaperFlow.server();
        // Must follow server(), because the URLs depend on the port the started server chose.
        feed("/feed");
        // extras: "more" and the row cards send them, the grid reads them
        PaperFlow.name("position", 6370060053713745620L, 6370057017171867348L, 6370058679324210900L);
        PaperFlow.name("title", 6370059989289236180L, 6370056952747357908L, 6370058705094014676L);
        PaperFlow.name("link", 6370059963519432404L, 6370058756633622228L);
        PaperFlow.name("", 6370058709388981972L);
        // the edition reply's PDF address
        PaperFlow.name("data", 6370056926977554132L);
        PaperFlow.name("pdf", 6370056905502717652L);
    }

    private void feed(String path) {
        PaperFlow.firstScreenKeys(server.url(path).toString(), FIRST);
        // Both screens get the same path, so a later feed call changes what both of them fetch.
        PaperFlow.gridKeys(server.url(path).toString(), server.url("/e/").toString(), GRID);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void rowsOpenTheGridWhoseCardOpensThePdf() {
        Intent more = PaperFlow.checkRows(PaperFlow.start(abnAndhra_First.class), abnAndhraGridActivity.class, "title", "Main");
        // Districts has one card, so the tapped card is position 0, Adilabad, whose url field is
        // "adb".
        Intent pdf = PaperFlow.checkGrid(PaperFlow.start(abnAndhraGridActivity.class, more), "Districts", 1, 6370056716524156628L, 6370056536135530196L);
        // The card's own url, "adb", travels as a further extra on the PDF Intent.
        assertEquals("adb", pdf.getStringExtra(Strings.get(6370056660689581780L)));
    }

    @Test
    public void categoryWithoutNewsKeepsLaterRowsInStep() {
        // Re-points both screens at /bare; it must run before start so the first screen fetches
        // BARE_FEED.
        feed("/bare");
        abnAndhra_First first = PaperFlow.start(abnAndhra_First.class);
        PaperFlow.settle(server, 1);
        // BARE_FEED has two categories, and the bare one still yields an entry, so later rows stay
        // aligned with their categories.
        assertEquals(2, first.nestedItems.size());
        RecyclerView rows = PaperFlow.list(first, R.id.horizontal_recyclerView, 2);
        // Row 0 is the bare category with no cards; row 1 is Main, with Hyderabad and Warangal.
        assertEquals(0, PaperFlow.cards(rows, 0).getAdapter().getItemCount());
        assertEquals("Main", ((TextView) PaperFlow.item(rows, 1).findViewById(R.id.title)).getText().toString());
        assertEquals(2, PaperFlow.cards(rows, 1).getAdapter().getItemCount());
    }

    @Test
    public void failedFeedLeavesBothScreensEmpty() {
        // "/fail" matches no dispatcher path, so the server answers 500.
        feed("/fail");
        PaperFlow.checkFailedFeed(server, abnAndhra_First.class, abnAndhraGridActivity.class);
    }
}
