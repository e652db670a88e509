package com.brinedor.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brinedor.library.imagezoom.easing.CubicEasing;
import com.brinedor.library.imagezoom.easing.Easing;

/**
 * An ImageView whose image is first fitted into the view (base matrix) and then zoomed and moved
 * by the user (supplementary matrix). Moves keep the image centred where it is smaller than the
 * view and its edges at the view's edges where it is larger.
 */
public class ImageViewTouchBase extends ImageView {

    static final float MAX_SCALE = 4f;

    final Easing easing = new CubicEasing();
    final Handler handler = new Handler();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        suppMatrix.reset();
        fitBase();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitBase();
        }
    }

    /** Fits the image into the view, keeping its aspect ratio, centred. */
    private void fitBase() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();
            float scale = Math.min(getWidth() / w, getHeight() / h);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        }
        setImageMatrix(getImageViewMatrix());
    }

    Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** The user's zoom: 1 is the fitted image. */
    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to scale (1 to MAX_SCALE) about the point (centerX, centerY) of the view. */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        RectF offset = getCenterOffset(true, true);
        suppMatrix.postTranslate(offset.left, offset.top);
        setImageMatrix(getImageViewMatrix());
    }

    void panBy(double dx, double dy) {
        suppMatrix.postTranslate((float) dx, (float) dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Moves the image by the distance, then back within the view's bounds. */
    void scrollBy(float distanceX, float distanceY) {
        panBy(distanceX, distanceY);
        RectF offset = getCenterOffset(true, true);
        panBy(offset.left, offset.top);
    }

    /** Moves the image by the distance over durationMs, easing out. */
    void scrollBy(float distanceX, float distanceY, double durationMs) {
        handler.post(new EasedScrollRunnable(this, durationMs, System.currentTimeMillis(), distanceX, distanceY));
    }

    /** The move (in left and top) that brings the shown image back centred or to the view's edges. */
    RectF getCenterOffset(boolean horizontal, boolean vertical) {
        RectF offset = new RectF();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return offset;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        if (horizontal) {
            offset.left = axisOffset(rect.left, rect.right, getWidth());
        }
        if (vertical) {
            offset.top = axisOffset(rect.top, rect.bottom, getHeight());
        }
        return offset;
    }

    private static float axisOffset(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
