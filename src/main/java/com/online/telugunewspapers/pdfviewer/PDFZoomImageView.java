/*
 * The user's pinch and pan live in one Matrix, zoom, and the total zoom factor in scale. onScale
 * clamps scale to 1–4 and scales zoom about the pinch focus. onTouchEvent adds drag offsets to
 * zoom while zoomed. applyZoom turns both into what is drawn: plain fit-center at 1x, otherwise
 * the fit transform followed by zoom.
 */
package com.online.telugunewspapers.pdfviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Page image of the PDF pager: fits the page to the view, zooms with a pinch (1x to 4x) and pans
 * with a drag while zoomed. At 1x touches go to the pager, so a swipe turns the page.
 */
public class PDFZoomImageView extends AppCompatImageView {
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public PDFZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // factor is the step that keeps scale within 1–4. For example, at scale 3 with a
                // gesture factor of 2, min(4, 6) is 4, so factor is 4/3 and scale becomes 4.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // On returning to 1x the accumulated pan is dropped, so a later zoom starts from
                // the centred page.
                if (scale == 1f) {
                    zoom.reset();
                }
                applyZoom();
                return true;
            }
        });
    }

    private void applyZoom() {
        if (scale == 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix matrix = new Matrix();
        // Before layout or without a drawable there is no fit step, and only zoom is applied.
        if (getDrawable() != null && getWidth() > 0) {
            // fit is the fit-center scale. For a 1000x2000 page in a 500x500 view it is min(0.5,
            // 0.25) = 0.25, and the translate of (125, 0) centres the 250x500 result.
            float fit = Math.min((float) getWidth() / getDrawable().getIntrinsicWidth(), (float) getHeight() / getDrawable().getIntrinsicHeight());
            matrix.setScale(fit, fit);
            matrix.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * fit) / 2, (getHeight() - getDrawable().getIntrinsicHeight() * fit) / 2);
        }
        // zoom is applied after the fit, so its pinch focus and drag offsets are in view pixels.
        matrix.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pans only while zoomed and not mid-pinch, by the distance moved since the previous
        // event.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !scaleDetector.isInProgress()) {
            zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyZoom();
        }
        // Recorded on every event, ACTION_DOWN included, so the first move pans only by the
        // distance from touch-down.
        lastX = event.getX();
        lastY = event.getY();
        boolean zoomed = scale > 1f || scaleDetector.isInProgress();
        getParent().requestDisallowInterceptTouchEvent(zoomed);
        // Claiming ACTION_DOWN keeps the rest of the gesture coming here, so a pinch can begin at
        // 1x.
        return zoomed || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
