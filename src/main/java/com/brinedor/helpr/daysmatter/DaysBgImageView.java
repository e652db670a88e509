/*
 * Draws an image thumbnail and, after setIsSelected(true), a white stroke frame along its edges.
 * The constructor sets the stroke to 4 dp in pixels. setIsSelected stores the flag and invalidates
 * the view so onDraw repaints with or without the frame, and reset clears the bitmap.
 */
package com.brinedor.helpr.daysmatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A background thumbnail; the selected one is drawn with a white frame.
 */
public class DaysBgImageView extends ImageView {

    private final Paint framePaint = new Paint();
    private boolean selected;

    public DaysBgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    /** Drops the shown image before a new one loads. */
    public void reset() {
        setImageBitmap(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            // A stroke straddles its path, so the rectangle is pulled in by half the stroke width
            // to keep the whole frame inside the view. At density 2 the stroke is 8 px wide and is
            // inset 4 px.
            float inset = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, framePaint);
        }
    }
}
