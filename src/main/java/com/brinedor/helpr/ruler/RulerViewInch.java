package com.brinedor.helpr.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * An inch ruler down the left edge, at the screen's real density (ydpi): a tick each sixteenth of
 * an inch, longer at eighths, quarters and halves, longest with the inch number at each inch.
 */
public class RulerViewInch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pixelsPerSixteenth;
    private final float tick;

    public RulerViewInch(Context context) {
        super(context);
        float pixelsPerInch = getResources().getDisplayMetrics().ydpi;
        pixelsPerSixteenth = pixelsPerInch / 16;
        tick = pixelsPerInch / 4;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setTextSize(pixelsPerInch / 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i * pixelsPerSixteenth <= getHeight(); i++) {
            float y = i * pixelsPerSixteenth;
            float length = i % 16 == 0 ? tick : i % 8 == 0 ? tick * 0.8f : i % 4 == 0 ? tick * 0.6f
                    : i % 2 == 0 ? tick * 0.45f : tick * 0.3f;
            canvas.drawLine(0, y, length, y, paint);
            if (i % 16 == 0) {
                canvas.drawText(String.valueOf(i / 16), length + pixelsPerSixteenth, y + paint.getTextSize() / 2, paint);
            }
        }
    }
}
