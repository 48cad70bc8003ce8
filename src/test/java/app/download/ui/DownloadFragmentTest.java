/*
 * Robolectric tests for the downloads tab, run against real files. Each test writes empty files
 * into subfolders of StatusPaths.folderName, shows the fragment in a plain AppCompatActivity and
 * lays it out. It then checks the list, the visibility of the empty text and the delete bar, and
 * the intents started. setUp and tearDown both wipe the folder, so no test sees another test's
 * papers.
 */
package app.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.activity.EntryActivity;
import com.online.telugunewspapers.ui.activity.PdfReadfavsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import app.media.StatusPaths;

/** The Downloads tab: the papers under the app's folder, a tap's dialog, and "delete papers". */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {

    /**
     * Kept so that tests can read the intents it started and whether it is finishing.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Set before any fragment exists and cleared in tearDown, so the value never carries into
        // another test.
        System.setProperty("6370025715450214100", ".pdf");
        deleteAll(new File(StatusPaths.folderName));
    }

    @After
    public void tearDown() {
        System.clearProperty("6370025715450214100");
        deleteAll(new File(StatusPaths.folderName));
    }

    private View startTab() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadFragment fragment = new DownloadFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        // An explicit measure and layout at a fixed size makes the RecyclerView create its view
        // holders, which findViewHolderForAdapterPosition needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static File paper(String date, String name) throws IOException {
        File folder = new File(StatusPaths.folderName, date);
        folder.mkdirs();
        File file = new File(folder, name);
        // createNewFile returns false when the file already exists, so a leftover file fails the
        // test here.
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void downloadedPapersAreListedAndATapOpensTheReaderDialog() throws IOException {
        File paper = paper("01-02-2024", "Sakshi_01-02-2024.pdf");
        // The .txt file in the same folder must be skipped, which is why the count below is one,
        // not two.
        paper("01-02-2024", "notes.txt");

        View root = startTab();
        RecyclerView list = root.findViewById(R.id.recyclerView_category);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.del_paper).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.textView_category).getVisibility());

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sakshi_01-02-2024.pdf", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work that the button queued on the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfReadfavsActivity.class.getName(), reader.getComponent().getClassName());
        // The reader gets the file's absolute path, not just its name.
        assertEquals(paper.getAbsolutePath(), reader.getStringExtra("pdf_path"));
    }

    @Test
    public void deletePapersRemovesTheFolderAndReopensTheMainScreenOnce() throws IOException {
        paper("01-02-2024", "Sakshi_01-02-2024.pdf");
        paper("02-02-2024", "Eenadu_02-02-2024.pdf");

        startTab().findViewById(R.id.delete_paper).performClick();
        // Both subfolders go with the folder itself.
        assertFalse(new File(StatusPaths.folderName).exists());
        assertEquals(EntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null shows that the main screen was started only once.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyState() {
        View root = startTab();
        assertEquals(View.VISIBLE, root.findViewById(R.id.textView_category).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.del_paper).getVisibility());
        // With no papers the list gets no adapter at all, not an empty one.
        assertEquals(null, ((RecyclerView) root.findViewById(R.id.recyclerView_category)).getAdapter());
    }

    @Test
    public void aViewRecreatedAfterTheFolderEmptiedShowsNoStalePapers() throws IOException {
        paper("01-02-2024", "Sakshi_01-02-2024.pdf");
        startTab();
        deleteAll(new File(StatusPaths.folderName));
        DownloadFragment fragment = (DownloadFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detach and attach destroy and recreate the fragment's view without a new fragment, so
        // the view is built again from the now-empty folder.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(null, fragment.recyclerView.getAdapter());
    }

    private static void deleteAll(File file) {
        // listFiles returns null for a plain file or a missing path, so the recursion stops there;
        // delete's result is ignored, so a missing folder causes no failure.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
