/*
 * Runs the status saver over real files. Tests write files into the status folder under external
 * storage or into StatusPaths.saveFolder, then start StatusSaver with a "type" extra of "status"
 * or "saved". They find the image tab (CategoryFragment) and the video tab (MediaCategoryFragment)
 * and check their grids, their empty-state text and the detail screens. StatusDetail copies a
 * status file into the saved folder, while DownloadStatusDetail deletes a saved file and closes.
 * setUp and tearDown both wipe the saved folder, so a copy made in one test never shows up in the
 * next.
 */
package com.online.telugunewspapers.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.online.telugunewspapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import app.core.util.Strings;
import app.media.StatusPaths;
import app.media.status.gallery.CategoryFragment;
import app.news.reader.media.MediaCategoryFragment;

/** The status saver: its two tabs over the status folder and the saved folder, and the detail screens. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    @Before
    public void setUp() {
        // The extra that the main screen's bottom bar puts on the Intent.
        System.setProperty("6370041207397250772", "type");
        System.setProperty("6370041185922414292", "status");
        // Wiping before as well as after also clears anything left by a run that stopped midway.
        deleteAll(new File(StatusPaths.saveFolder));
    }

    @After
    public void tearDown() {
        System.clearProperty("6370041207397250772");
        System.clearProperty("6370041185922414292");
        deleteAll(new File(StatusPaths.saveFolder));
    }

    /**
     * Creates the folder if it is missing, then writes the text's bytes, replacing any file of the
     * same name; the file is returned so a test can compare or check it later.
     */
    private static File lay(File folder, String name, String content) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    private static File statusFolder() {
        // The status folder is a relative path under the external storage root.
        return new File(Environment.getExternalStorageDirectory() + "/" + StatusPaths.statusFolder);
    }

    private static StatusSaver start(Intent intent) {
        StatusSaver saver = Robolectric.buildActivity(StatusSaver.class, intent).setup().get();
        // Idling lets the tabs finish their posted loading before a test reads their grids.
        shadowOf(Looper.getMainLooper()).idle();
        return saver;
    }

    private static <T extends Fragment> T tab(StatusSaver saver, Class<T> type) {
        // Returns the first attached fragment of the given type; if there is none, the
        // AssertionError names the missing type.
        for (Fragment fragment : saver.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the grid's first thumbnail and returns the Intent it starts. */
    private static Intent tapFirst(StatusSaver saver, View tab) {
        // The grid is measured and laid out by hand because Robolectric runs no layout pass, and
        // position 0 has a holder only after layout; an empty grid would throw here.
        RecyclerView grid = tab.findViewById(R.id.recyclerView_category);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(saver).getNextStartedActivity();
    }

    @Test
    public void statusFilesAreListedAndATapOpensTheDetailWhichSavesACopy() throws IOException {
        File image = lay(statusFolder(), "a.jpg", "jpeg bytes");
        lay(statusFolder(), "b.mp4", "video bytes");
        // notes.txt is neither image nor video, so each tab lists exactly one file.
        lay(statusFolder(), "notes.txt", "skipped");

        // Here the extra's name and value come from the keys set in setUp; the other tests put
        // plain "type" strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusSaver.class)
                .putExtra(Strings.get(6370041207397250772L), Strings.get(6370041185922414292L));
        StatusSaver saver = start(intent);
        View images = tab(saver, CategoryFragment.class).getView();
        View videos = tab(saver, MediaCategoryFragment.class).getView();
        assertEquals(1, ((RecyclerView) images.findViewById(R.id.recyclerView_category)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.recyclerView_category)).getAdapter().getItemCount());

        Intent detail = tapFirst(saver, images);
        assertEquals(StatusDetail.class.getName(), detail.getComponent().getClassName());
        // The detail receives the media kind and the tapped position.
        assertEquals("image", detail.getStringExtra("type"));
        assertEquals(0, detail.getIntExtra("position", -1));
        assertEquals(StatusDetail.class.getName(), tapFirst(saver, videos).getComponent().getClassName());

        // The detail screen is built from the captured Intent, so it sees exactly the extras the
        // grid sent.
        StatusDetail screen = Robolectric.buildActivity(StatusDetail.class, detail).setup().get();
        screen.findViewById(R.id.status_detail_action).performClick();
        File copy = new File(StatusPaths.saveFolder, "a.jpg");
        // The saved copy is byte for byte the same, and the original remains, so saving copies
        // rather than moves.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(image.exists());
    }

    @Test
    public void savedStatusesOpenTheSavedDetailWhichDeletesThem() throws IOException {
        File saved = lay(new File(StatusPaths.saveFolder), "c.jpg", "saved bytes");

        // With "saved" the image tab lists the saved folder, and a tap opens DownloadStatusDetail
        // instead of StatusDetail.
        StatusSaver saver = start(new Intent(RuntimeEnvironment.getApplication(), StatusSaver.class).putExtra("type", "saved"));
        Intent detail = tapFirst(saver, tab(saver, CategoryFragment.class).getView());
        assertEquals(DownloadStatusDetail.class.getName(), detail.getComponent().getClassName());

        DownloadStatusDetail screen = Robolectric.buildActivity(DownloadStatusDetail.class, detail).setup().get();
        screen.findViewById(R.id.status_detail_action).performClick();
        // The action removes the saved file and also closes the screen.
        assertFalse(saved.exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyStateInBothTabs() {
        // With no files written, each tab shows its empty-state text.
        StatusSaver saver = start(new Intent(RuntimeEnvironment.getApplication(), StatusSaver.class).putExtra("type", "status"));
        for (View tab : new View[]{tab(saver, CategoryFragment.class).getView(), tab(saver, MediaCategoryFragment.class).getView()}) {
            assertEquals(View.VISIBLE, tab.findViewById(R.id.textView_category).getVisibility());
        }
    }

    @Test
    public void aTabRecreatedAfterItsFolderEmptiedShowsNoStaleFiles() throws IOException {
        lay(statusFolder(), "a.jpg", "jpeg bytes");
        lay(statusFolder(), "b.mp4", "video bytes");
        StatusSaver saver = start(new Intent(RuntimeEnvironment.getApplication(), StatusSaver.class).putExtra("type", "status"));
        // The files are removed only after both tabs loaded them, to check that rebuilding a tab
        // reads the folder again.
        deleteAll(statusFolder());
        for (Fragment tab : new Fragment[]{tab(saver, CategoryFragment.class), tab(saver, MediaCategoryFragment.class)}) {
            // Detach then attach with commitNow rebuilds the fragment's view at once, so getView
            // below gives the new view; the rebuilt list has no adapter at all, not the old file
            // list.
            saver.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            saver.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
            assertNull(((RecyclerView) tab.getView().findViewById(R.id.recyclerView_category)).getAdapter());
        }
    }

    private static void deleteAll(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        // Children go first because File.delete fails on a non-empty folder. The result of delete
        // is ignored, so a missing folder is not an error.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
