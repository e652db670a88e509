/*
 * A runnable posts itself every 80 ms while loading, turning the arc 30 degrees and redrawing, so
 * a full turn takes 12 steps, about 960 ms. startLoading and stopLoading switch the loading flag
 * and visibility together.
 */
package com.brinedor.helpr.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading spinner: an arc that turns while loading; stopped, it hides.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean loading;
    private int angle;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (loading) {
                angle = (angle + 30) % 360;
                invalidate();
                postDelayed(this, 80);
            }
        }
    };

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xffffffff);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        // The guard keeps a second runnable from being posted, which would double the speed.
        if (!loading) {
            loading = true;
            post(turn);
        }
    }

    public void stopLoading() {
        loading = false;
        // Drops the pending step; a step that still runs stops on the cleared flag.
        removeCallbacks(turn);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the stroke width so the thick stroke is not clipped at the edges.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A 270-degree arc, leaving a 90-degree gap that shows the turning.
        canvas.drawArc(bounds, angle, 270, false, paint);
    }
}
