/*
 * Extends ViewPager so that, when swipeOrientation is 0, touch coordinates are mapped across the
 * axes before paging sees them and pages are drawn through ScaleTransformer. The constructor calls
 * init, which reads swipeOrientation from XML and installs the transformer, then turns off
 * clipping and overscroll and keeps three offscreen pages on each side. setSwipeOrientation
 * accepts only 0 or 1 and reapplies the transformer. The transformer reads the outer fields
 * pageMargin, paddingEnabled, lastOffset, fadeEnabled and minAlpha on each call, so changes to
 * them apply on the next transform pass.
 */
package com.online.telugunewspapers.pdfviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.core.util.StringDecoder;

public class PDFViewPager extends ViewPager {

    public int swipeOrientation;

    public int pageMargin;
    /**
     * Set once, from the first page position strictly between 0 and 1 seen while it is still 0,
     * and then used as the scale boost.
     */
    public float lastOffset = 0;
    public boolean paddingEnabled = true;
    public boolean fadeEnabled = false;
    public float minAlpha = 0.5f;

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setOffscreenPageLimit(3);
        pageMargin = dpToPx(context.getResources(),0);
        // Left, top and bottom get pageMargin, but the right side gets 60 raw pixels; with
        // clipToPadding off, neighbouring pages can draw into that padding.
        setPadding(pageMargin, pageMargin, 60, pageMargin);
    }

    // Maps the touch point onto the swapped axes so vertical swipes drive horizontal paging.
    public final MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Maps the fraction along each axis to the other axis; for example, at 1000x2000 a touch
        // at (100, 500) becomes (250, 200).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        // Changes ev in place, so the caller's event object now holds the swapped point.
        ev.setLocation(newX, newY);

        return ev;
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, com.online.telugunewspapers.R.styleable.PDFViewPager);
        swipeOrientation = styledAttrs.getInteger(com.online.telugunewspapers.R.styleable.PDFViewPager_swipeOrientation, 0);
        styledAttrs.recycle();
        updateTransformer();
    }

    public final void updateTransformer() {
        if (swipeOrientation == 0) {
            setPageTransformer(true, new ScaleTransformer());
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public int dpToPx(Resources resources, int dp){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,resources.getDisplayMetrics());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeOrientation == 0) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            // Swapping again restores the original point, so (250, 200) maps back to (100, 500)
            // before child views see the event.
            swapXY(ev);
            return intercepted;
        } else
            return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeOrientation == 0) {
            // The event is left swapped after this call.
            return super.onTouchEvent(swapXY(ev));
        } else
            return super.onTouchEvent(ev);
    }

    public void setSwipeOrientation(int swipeOrientation) {
        // Only 0 and 1 are accepted; any other value throws before any state changes.
        if (swipeOrientation != 0 && swipeOrientation != 1) {
            throw new IllegalStateException(StringDecoder.decode(6369971302509541076L));
        }
        this.swipeOrientation = swipeOrientation;
        updateTransformer();
    }

    public class ScaleTransformer implements PageTransformer {

        public ScaleTransformer(){

        }

        @Override
        public void transformPage(View page, float position) {
            // With the constructor's pageMargin of 0, nothing below runs until pageMargin is set
            // to a positive value.
            if (pageMargin>0 && paddingEnabled) {
                page.setPadding(pageMargin/4, pageMargin/4, pageMargin/4, pageMargin/4);

                if (lastOffset == 0 && position > 0 && position < 1) {
                    lastOffset = position;
                }

                float offSetValue = position - lastOffset;

                // Pages a full page or more away are not scaled, and are only faded when
                // fadeEnabled is true.
                if (offSetValue <= -1.0f || offSetValue >= 1.0f) {
                    if(fadeEnabled) page.setAlpha(minAlpha);
                } else if (offSetValue == 0.0f) {
                    page.setScaleX(lastOffset + 1.0f);
                    page.setScaleY(lastOffset + 1.0f);

                    page.setAlpha(1.0f);
                } else {
                    float absoluteOffsetValue = Math.abs(offSetValue);
                    // Scale shrinks linearly from 1 + lastOffset at the centre toward 1; for
                    // example, lastOffset 0.2 and offset 0.5 give 1.1.
                    page.setScaleX(lastOffset * (1.0f - absoluteOffsetValue) + 1.0f);
                    page.setScaleY(lastOffset * (1.0f - absoluteOffsetValue) + 1.0f);

                    if(fadeEnabled) page.setAlpha(Math.max(minAlpha, 1.0f - absoluteOffsetValue));
                }
            }
        }
    }
}
