package com.brinedor.helpr.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A millimetre ruler down the left edge, at the screen's real density (ydpi): a tick each
 * millimetre, longer at 5, longest with the centimetre number at 10.
 */
public class RulerViewMm extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pixelsPerMm;
    private final float tick;

    public RulerViewMm(Context context) {
        super(context);
        pixelsPerMm = getResources().getDisplayMetrics().ydpi / 25.4f;
        tick = 6 * pixelsPerMm;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setTextSize(4 * pixelsPerMm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int mm = 0; mm * pixelsPerMm <= getHeight(); mm++) {
            float y = mm * pixelsPerMm;
            float length = mm % 10 == 0 ? tick : mm % 5 == 0 ? tick * 0.75f : tick * 0.5f;
            canvas.drawLine(0, y, length, y, paint);
            if (mm % 10 == 0) {
                canvas.drawText(String.valueOf(mm / 10), length + pixelsPerMm, y + paint.getTextSize() / 2, paint);
            }
        }
    }
}
