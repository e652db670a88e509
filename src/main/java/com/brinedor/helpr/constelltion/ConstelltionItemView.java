/*
 * Draws a circular fill gauge: a yellow segment of a circle whose height follows an index from 0
 * to 100, with a ball drawable painted on top of it. setIndex and setViewColor change the state
 * that onDraw reads and then request a redraw. onMeasure sizes both the arc rectangle and the
 * drawable bounds to the full size taken from the measure specs.
 */
package com.brinedor.helpr.constelltion;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brinedor.helpr.R;

public class ConstelltionItemView extends ImageView{
    private int measuredWidth = 0;
    private int measuredHeight = 0;

    private Rect bounds = new Rect();
    private RectF arcBounds = new RectF();

    private Paint arcPaint;
    private Paint whitePaint;
    private int index = 0;
    private Drawable ballDrawable;

    public ConstelltionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The ball image is drawn over the arc on every frame, so it needs transparent areas for
        // the arc to show through.
        ballDrawable = context.getResources().getDrawable(R.drawable.gr_zodiac_ball);

        this.arcPaint = new Paint();
        arcPaint.setColor(Color.YELLOW);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(3);

        // Starts half full, at the level where onDraw fills exactly the lower half of the circle.
        this.setIndex(50);

        this.whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        whitePaint.setStrokeJoin(Paint.Join.ROUND);
        whitePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setViewColor(int color){
        this.arcPaint.setColor(color);
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the raw sizes from the specs rather than getMeasuredWidth, so with an AT_MOST spec
        // the bounds can be larger than the size the view finally gets.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        bounds.set(0, 0, measuredWidth, measuredHeight);
        arcBounds.set(bounds);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        // The arc is symmetric about the bottom of the circle, so index 50 gives asin(0) = 0, a
        // start of 0 degrees and a 180 degree sweep. Index 0 gives 90 degrees with no sweep, and
        // index 100 gives -90 degrees with a full 360 degree sweep. Values outside 0 to 100 make
        // asin return NaN.
        float stratAngle = (float) Math.toDegrees(Math.asin((double)(50 - this.index)/50));
        float sweepAngle = 180 - 2 * stratAngle;

        // The paint keeps its default FILL style and useCenter is false, so this fills the area
        // between the arc and its chord rather than stroking a line.
        canvas.drawArc(arcBounds, stratAngle, sweepAngle, false, this.arcPaint);

        ballDrawable.setBounds(bounds);
        ballDrawable.draw(canvas);
    }

    /*
    0 <= index <= 100
     */
    public void setIndex(int index) {
        this.index = index;
        this.invalidate();
    }

}
