// Stand-in for the PDF view of com.github.mhiew:android-pdf-viewer (package
// com.github.barteksc.pdfviewer), whose native pdfium renderer cannot load here: load() draws each
// page with Android's PdfRenderer into an ImageView, in a scrolling row (swipeHorizontal) or column.
// Double tap zoom is not drawn; only the members the app calls are here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal = false;
        private int spacing = 0;
        private int defaultPage = 0;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            // Ignored here; the library applies antialiasing when it draws pages.
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * All pages are rendered at once on the calling thread here, while the library decodes in
         * the background and draws pages as they come into view.
         */
        public void load() {
            removeAllViews();
            pageCount = 0;
            Context context = getContext();
            final FrameLayout scroller = swipeHorizontal ? new HorizontalScrollView(context) : new ScrollView(context);
            final LinearLayout pages = new LinearLayout(context);
            pages.setOrientation(swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics());
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = page.getWidth() > 0 ? width * page.getHeight() / page.getWidth() : width;
                        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(context);
                        image.setImageBitmap(bitmap);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (i > 0) {
                            if (swipeHorizontal) params.leftMargin = gap; else params.topMargin = gap;
                        }
                        pages.addView(image, params);
                    }
                }
                pageCount = renderer.getPageCount();
            } catch (IOException | RuntimeException e) {
                // A failure only prints a trace and leaves pageCount 0; no error listener is
                // called as in the library.
                e.printStackTrace();
            }
            if (!enableSwipe) {
                scroller.setOnTouchListener((v, event) -> true);
            }
            scroller.addView(pages);
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            scroller.post(() -> {
                if (defaultPage > 0 && defaultPage < pages.getChildCount()) {
                    scroller.scrollTo(pages.getChildAt(defaultPage).getLeft(), pages.getChildAt(defaultPage).getTop());
                }
            });
        }
    }
}
