/*
 * Stands in for PdfRenderer and its Page under Robolectric. The constructor reads the whole
 * descriptor, rejects data that does not start with "%PDF", and counts page objects with a regex.
 * openPage builds a real Page through reflection, so ShadowPage records its index. Every page is
 * 200 x 300, and render and close do nothing, so PDFView gets a page count and page sizes without
 * any drawing.
 */
package com.online.telugunewspapers.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric has no PdfRenderer (its pdfium is native): this shadow reads the page count of the
 * small PDFs the tests write; pages are 200 x 300 and render leaves the bitmap as it is.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The pattern needs one character after "/Page" that is not "s", so the "/Pages" tree node is
     * skipped. In TinyPdf's three objects only the third matches, which gives one page. A "/Page"
     * at the very end of the text is not counted, because that extra character is required.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page[^s]");
    /**
     * The real renderer is passed to the Page constructor, which ties each page to this instance.
     */
    @RealObject
    private PdfRenderer realRenderer;
    private int pageCount;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        byte[] buffer = new byte[1024];
        // Reads to end of stream in 1 KB chunks; the stream is not closed here.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        // ISO-8859-1 maps every byte to exactly one char, so binary content cannot break decoding
        // before the regex runs.
        String text = bytes.toString(StandardCharsets.ISO_8859_1.name());
        if (!text.startsWith("%PDF")) {
            // Non-PDF input, such as an error page saved in place of a PDF, reaches the activity
            // as an IOException.
            throw new IOException("not a PDF");
        }
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            pageCount++;
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Calls the (renderer, index) constructor, which ShadowPage intercepts to store the index.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // The fixed 200 x 300 size matches the MediaBox that TinyPdf writes.
            return 200;
        }

        @Implementation
        protected int getHeight() {
            return 300;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
