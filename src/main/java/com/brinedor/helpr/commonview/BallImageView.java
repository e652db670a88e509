/*
 * Fills a circle behind the image, centred, with a diameter equal to the view's smaller side.
 */
package com.brinedor.helpr.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image on a round ball of colour.
 */
public class BallImageView extends ImageView {

    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour 0 is fully transparent, so no ball shows until a colour is set.
        ballPaint.setColor(0);
    }

    public void setViewBackGroundColor(int color) {
        ballPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super so the image sits on top of the ball.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, ballPaint);
        super.onDraw(canvas);
    }
}
