/*
 * Drives PDFViewerActivity under Robolectric the way a paper grid launches it. A MockWebServer
 * answers every request with TinyPdf's one-page PDF, and the PdfRenderer shadow counts that PDF's
 * pages. Each test either grants storage before open() or leaves it ungranted; open() targets the
 * server's /edition.pdf unless another link is given. The tests cover the download and the file it
 * keeps, reuse of an existing file with no request, the share and date buttons, the permission
 * request and its results, and a download cut off midway.
 */
package com.online.telugunewspapers.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.online.telugunewspapers.Loopers;
import com.online.telugunewspapers.PDFViewerActivity;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.date_paper.date_grid_Activity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The PDF reader that every paper grid opens (root PDFViewerActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PdfReaderTest {
    // Each test instance gets its own server: setUp starts it and tearDown shuts it down, so
    // request counts start at zero in every test.
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The dispatcher ignores the path and always returns the full PDF, so any link on this
        // server downloads successfully.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(TinyPdf.bytes()));
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // The grant goes on the application shadow, so it must come before open() for the activity to
    // see it at creation.
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Started with the extras a paper grid puts. */
    private PDFViewerActivity open() {
        return open(server.url("/edition.pdf").toString());
    }

    // The extras mirror what a grid sends. "title" and "Date" form the saved file name that
    // pdfFile() expects. "date_id" and "Title" come back in the date-grid intent.
    private PDFViewerActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class);
        intent.putExtra("date_id", "42");
        intent.putExtra("web_download", link);
        intent.putExtra("Date", "2024-05-21");
        intent.putExtra("title", "Sakshi");
        intent.putExtra("Title", "Sakshi Hyderabad");
        // setup() runs create, start and resume, so any permission request or download has begun
        // by the time this returns.
        return Robolectric.buildActivity(PDFViewerActivity.class, intent).setup().get();
    }

    // The expected download location is the external storage root, plus a folder and file name
    // built from the Date and title extras. Several tests pre-write this file or check for it.
    private static File pdfFile() {
        return new File(Environment.getExternalStorageDirectory(), "Telugu_NewsPapers_Free/2024-05-21/Sakshi_2024-05-21.pdf");
    }

    @Test
    public void downloadFromTheLinkShowsThePdfAndKeepsTheFile() throws Exception {
        grantStorage();
        PDFViewerActivity activity = open();
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        // The download finishes off the main thread, so the main looper is idled until PDFView
        // reports its single page instead of asserting at once.
        Loopers.idleUntil(() -> pdfView.getPageCount() == 1);
        assertEquals("/edition.pdf", server.takeRequest().getPath());
        assertArrayEquals(TinyPdf.bytes(), java.nio.file.Files.readAllBytes(pdfFile().toPath()));
    }

    @Test
    public void downloadedFileOpensWithoutRequestAndSharesItsContentUri() throws Exception {
        grantStorage();
        // Pre-writing the file makes the activity load from disk; the zero request count below
        // then proves nothing was downloaded.
        TinyPdf.write(pdfFile());
        PDFViewerActivity activity = open();
        assertEquals(1, ((PDFView) activity.findViewById(R.id.pdfView)).getPageCount());
        assertEquals(0, server.getRequestCount());

        activity.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; the type and stream are checked
        // on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The shared stream is a content URI under the app's file-provider authority, not a file
        // URI.
        assertEquals("com.online.telugunewspapers.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Sakshi_2024-05-21.pdf"));
    }

    @Test
    public void dateButtonOpensTheDateGridForThePaper() {
        grantStorage();
        TinyPdf.write(pdfFile());
        PDFViewerActivity activity = open();
        activity.findViewById(R.id.date_range).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(date_grid_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("date_paper"));
        assertEquals("Sakshi Hyderabad", next.getStringExtra("title"));
        // Opening the date grid also finishes the reader.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutStoragePermissionItAsksForItAndDownloadsNothing() {
        PDFViewerActivity activity = open();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is the code the later tests pass back to onRequestPermissionsResult.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(0, server.getRequestCount());
        // Without the permission, downloadTask is never created.
        assertNull(activity.downloadTask);
    }

    @Test
    public void grantingThePermissionStartsTheDownload() {
        PDFViewerActivity activity = open();
        // The permission is granted before the callback, so the shadow's permission state agrees
        // with the result array.
        grantStorage();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        Loopers.idleUntil(() -> pdfView.getPageCount() == 1);
        assertTrue(pdfFile().exists());
    }

    @Test
    public void aDenialIsAskedAgainOnlyWhileTheDialogCanShow() {
        PDFViewerActivity activity = open();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // Denied with "don't ask again": no rationale is due, and asking again would be denied at once.
        activity.onRequestPermissionsResult(1, first.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // assertSame shows that no second request was made after this denial.
        assertSame(first, shadowOf(activity).getLastRequestedPermission());

        // Denied once: the next open shows the rationale and asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // A new activity instance sees the rationale flag and requests again with code 1.
        PDFViewerActivity reopened = open();
        assertEquals(1, shadowOf(reopened).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aDownloadCutOffLeavesNoFileAndHidesItsProgress() throws Exception {
        grantStorage();
        PDFViewerActivity activity = open(TinyPdf.cutOffUrl());
        // The test waits on the download future itself, for up to ten seconds, because the cut-off
        // server resets only after a pause. Idling the main looper afterwards runs whatever the
        // task posted on completion.
        activity.downloadTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // A partial download must leave no file behind, or the next open would load it as though
        // it were complete.
        assertFalse(pdfFile().exists());
        assertEquals(View.GONE, activity.downloadUrlLayout.getVisibility());
        assertFalse(activity.downloading);
    }
}
