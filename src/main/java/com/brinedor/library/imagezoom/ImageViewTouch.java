/*
 * Passes every touch to two detectors: a scale detector that zooms by the pinch factor about the
 * pinch focus, and a gesture detector for drag, fling and double tap. All moves go through
 * ImageViewTouchBase, which clamps the zoom to 1..MAX_SCALE and pulls the image back to centred or
 * edge-aligned after each change.
 */
package com.brinedor.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A zoomable image: pinch to zoom, drag to move, fling to glide, double tap to zoom in and out.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    /**
     * Zoom a double tap jumps to from the fitted size; any zoom above 1 goes back to 1 instead.
     */
    static final float DOUBLE_TAP_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each frame multiplies the current scale by the frame's factor: at 2, a factor of
                // 1.1 asks for 2.2, and zoomTo clamps the result to 1..4.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch is in progress, drags are ignored, so two fingers do not zoom and
                // pan at once.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The detector's distance is the last position minus the new one, so it is negated
                // to move the image with the finger.
                scrollBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling glides only when zoomed in: a quarter of the velocity over 300 ms, so
                // 2000 px/s moves 500 px.
                if (getScale() > 1f) {
                    scrollBy(velocityX / 4f, velocityY / 4f, 300);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScale() > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
