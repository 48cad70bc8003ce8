/*
 * Covers PDFViewer, PDFViewActivity, PDFViewerActivity and PdfReadfavsActivity using small PDFs
 * that TinyPdf writes under external storage, with ShadowPdfRenderer and its ShadowPage registered
 * for rendering. key() sets system properties that give the screens their extra names, folder and
 * file name parts, and permission name; tearDown clears every one. The tests check that a saved
 * file is handed off rather than downloaded, that the reader and favourites screens open existing
 * files, that a cut-off download leaves no file, and how storage permission denials are handled.
 */
package com.online.telugunewspapers.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.PDFViewer;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.pdfviewer.PDFViewActivity;
import com.online.telugunewspapers.pdfviewer.PDFZoomImageView;
import com.online.telugunewspapers.ui.activity.PDFViewerActivity;
import com.online.telugunewspapers.ui.activity.PdfReadfavsActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The other PDF screens, each opening a small PDF that the test writes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class OtherPdfScreensTest {
    // Every key set through key(), kept so tearDown can clear them.
    private final Map<String, String> keys = new HashMap<>();

    private void key(long key, String value) {
        keys.put(String.valueOf(key), value);
        System.setProperty(String.valueOf(key), value);
    }

    @After
    public void tearDown() {
        keys.keySet().forEach(System::clearProperty);
    }

    // Resolves a path under Robolectric's external storage directory, the root the screens save
    // under.
    private static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** PDFViewer's extra names, save folder, file name's ends, download and permission names. */
    private PDFViewer pdfViewer(String link) {
        key(6369965654627546836L, "folder");
        key(6369965633152710356L, "folder");
        key(6369965551548331732L, "");
        key(6369965547253364436L, "file");
        key(6369965439879182036L, "title");
        key(6369965504303691476L, "");
        key(6369965500008724180L, "url");
        key(6369964907303237332L, "Telugu_NewsPapers_Free");
        key(6369965250900621012L, "/");
        key(6369965199361013460L, ".pdf");
        key(6369965177886176980L, "/");
        key(6369965126346569428L, ".pdf");
        key(6369966771319043796L, "");
        key(6369966767024076500L, "/");
        key(6369966715484468948L, ".pdf");
        key(6369966694009632468L, "");
        // All four permission keys are set to WRITE_EXTERNAL_STORAGE, so each permission check and
        // request uses that one name.
        for (long permission : new long[]{6369964104144352980L, 6369963923755726548L, 6369963743367100116L, 6369963477079127764L}) {
            key(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Folder and file extras give the saved path Telugu_NewsPapers_Free/sakshi/sakshi_21.pdf,
        // which later tests write or check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewer.class)
                .putExtra("folder", "sakshi").putExtra("file", "sakshi_21").putExtra("title", "Sakshi").putExtra("url", link);
        // setup runs create, start and resume, so whatever onCreate starts has already begun when
        // this returns.
        return Robolectric.buildActivity(PDFViewer.class, intent).setup().get();
    }

    @Test
    public void pdfViewerHandsASavedFileToThePagedViewer() {
        // PdfOpener's and PDFViewActivity's name of the viewer settings, and the inflater service
        key(6369976808657614548L, "config");
        key(6369976370570950356L, "config");
        key(6369977143665063636L, "layout_inflater");
        // Written before the viewer opens, so the viewer finds the file and hands it off.
        File pdf = TinyPdf.write(storage("Telugu_NewsPapers_Free/sakshi/sakshi_21.pdf"));

        // With a null link the only way to a page is the file already on disk.
        PDFViewer viewer = pdfViewer(null);
        Intent paged = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), paged.getComponent().getClassName());
        // After handing off, the viewer finishes itself.
        assertTrue(viewer.isFinishing());

        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, paged).setup().get();
        // The paged viewer's source title equals the file's absolute path, showing the same file
        // arrived.
        assertEquals(pdf.getAbsolutePath(), activity.pdfSource.getTitle());
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        PDFZoomImageView page = activity.viewPager.getChildAt(0).findViewById(R.id.image);
        // Checking the page bitmap's height confirms the page was rendered into the image view.
        assertEquals(300, ((BitmapDrawable) page.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void readerScreenOpensADownloadedEdition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The reader builds the path from its extras as folder Date, then title, underscore and
        // Date, ending .pdf; writing that file first lets it open without a download.
        TinyPdf.write(storage("Telugu_NewsPapers_Free/2024-05-21/Eenadu_2024-05-21.pdf"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class)
                .putExtra("web_download", "http://127.0.0.1:9/none.pdf").putExtra("Date", "2024-05-21").putExtra("title", "Eenadu");
        PDFViewerActivity activity = Robolectric.buildActivity(PDFViewerActivity.class, intent).setup().get();
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        // Loading is asynchronous, so the test idles until the single page appears.
        Loopers.idleUntil(() -> pdfView.getPageCount() == 1);
        // The view named dateText holds the title extra.
        assertEquals("Eenadu", activity.dateText.getText().toString());
    }

    @Test
    public void favouritesScreenOpensThePdfAtItsPath() {
        File pdf = TinyPdf.write(storage("Telugu_NewsPapers_Free/fav.pdf"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfReadfavsActivity.class)
                .putExtra("pdf_path", pdf.getAbsolutePath());
        PdfReadfavsActivity activity = Robolectric.buildActivity(PdfReadfavsActivity.class, intent).setup().get();
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        assertNotNull(pdfView);
        // Unlike the reader, no wait is needed: the page count is already 1 once setup returns.
        assertEquals(1, pdfView.getPageCount());
    }

    @Test
    public void aDownloadCutOffLeavesNoFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class)
                .putExtra("web_download", TinyPdf.cutOffUrl()).putExtra("Date", "2024-05-21").putExtra("title", "Eenadu");
        PDFViewerActivity reader = Robolectric.buildActivity(PDFViewerActivity.class, intent).setup().get();
        // Blocks up to 10 seconds for the background download, then idles so its main-thread
        // result handling runs before the checks.
        reader.downloadTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // The partial body must not remain at the path built from the Date and title extras, and
        // the download panel must be hidden.
        assertFalse(storage("Telugu_NewsPapers_Free/2024-05-21/Eenadu_2024-05-21.pdf").exists());
        assertEquals(View.GONE, reader.findViewById(R.id.download_url_lay).getVisibility());

        // The same cut-off check for PDFViewer at its folder and file path.
        PDFViewer viewer = pdfViewer(TinyPdf.cutOffUrl());
        viewer.downloadTask.get(10, TimeUnit.SECONDS);
        assertFalse(storage("Telugu_NewsPapers_Free/sakshi/sakshi_21.pdf").exists());
    }

    @Test
    public void aDenialThatCannotBeAskedAgainIsNotAskedAgain() {
        // Built without extras, setup leads to a storage permission request that the test answers
        // as denied.
        PDFViewerActivity reader = Robolectric.buildActivity(PDFViewerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(reader).getLastRequestedPermission();
        reader.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object means no new request followed the denial.
        assertSame(asked, shadowOf(reader).getLastRequestedPermission());

        PDFViewer viewer = pdfViewer(null);
        asked = shadowOf(viewer).getLastRequestedPermission();
        viewer.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(viewer).getLastRequestedPermission());
        // Denied once: a tap on download gives the reason and asks again.
        shadowOf(viewer.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        viewer.findViewById(R.id.btn_download).performClick();
        // A new request object shows that the tap asked again once the rationale flag was set.
        assertNotSame(asked, shadowOf(viewer).getLastRequestedPermission());
        assertTrue(ShadowToast.showedToast("Storage permission is needed to save the paper"));
    }
}
