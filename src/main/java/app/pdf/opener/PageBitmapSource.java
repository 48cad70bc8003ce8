/*
 * One-method callback through which a page view asks for each page's bitmap by position.
 */
package app.pdf.opener;

import android.graphics.Bitmap;

/**
 * Supplies the bitmap for a zero-based page position below the pager's count.
 */
public interface PageBitmapSource {
    Bitmap getBitmap(int position);
}
