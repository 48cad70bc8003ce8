/*
 * instantiateItem inflates the each_page layout, loads the bitmap for its position into the zoom
 * image view, attaches the view to the container and returns that same view as the page key.
 * Because the key is the view itself, isViewFromObject compares by identity and destroyItem
 * removes the key from the container.
 */
package app.pdf.opener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.online.telugunewspapers.R;
import com.online.telugunewspapers.pdfviewer.PDFZoomImageView;

import app.strings.codec.StringDecoder;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter with a fixed count of pageCount pages. Each page shows the bitmap that
 * bitmapSource returns for its position.
 */
public class DuckyHorizontalAdapter extends PagerAdapter {


    public Context context;
    public PageBitmapSource bitmapSource;

    /**
     * getCount reports this value unchanged, so the pager asks for positions 0 to pageCount minus
     * one.
     */
    public int pageCount;

    public DuckyHorizontalAdapter(Context context,
                                  PageBitmapSource bitmapSource, int pageCount) {
        this.context = context;
        this.bitmapSource = bitmapSource;
        this.pageCount = pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(StringDecoder.decode(6369977143665063636L));
        // Inflated with attachToRoot false; the explicit addView below is what attaches it to the
        // pager.
        View viewLayout = inflater.inflate(R.layout.each_page,
                container, false);

        PDFZoomImageView imgDisplay = (PDFZoomImageView) viewLayout
                .findViewById(R.id.image);
        StringDecoder.decode(6369977074945586900L);
        String sizeMessage = StringDecoder.decode(6369977040585848532L) + imgDisplay.getWidth()
                + imgDisplay.getHeight();
        imgDisplay.setImageBitmap(bitmapSource.getBitmap(position));
        StringDecoder.decode(6369976963276437204L);
        String positionMessage = StringDecoder.decode(6369976928916698836L) + position;

        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects the each_page root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        container.removeView((LinearLayout) object);
    }

}
