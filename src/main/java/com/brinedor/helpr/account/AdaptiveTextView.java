/*
 * A TextView that, after each draw, lowers its text size until the text's measured width fits
 * within the view's width minus its horizontal padding.
 */
package com.brinedor.helpr.account;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AdaptiveTextView extends TextView {

    private Paint paint;
    private float textSize;

    public AdaptiveTextView(Context context, AttributeSet attrs) {


        super(context, attrs);

    }

    /**
     * Measures with a copy of the view's paint and lowers the size 1 px at a time from the current
     * size, so the size never grows. A width of zero or less skips the whole step.
     */
    private void fitTextToWidth(String Text, int boxWidth) {

        if (boxWidth > 0) {//如果textbox有意义的话
            paint = new Paint();
            paint.set(this.getPaint());// 获得原来的画笔。

            float textWidth = 0;

            boxWidth = boxWidth - this.getPaddingLeft() - this.getPaddingRight();

            float[] textWidth2 = new float[Text.length()];

            Rect bounds = new Rect();
            paint.getTextBounds(Text, 0, Text.length(), bounds);
            textWidth = bounds.width();
            textSize = this.getTextSize();
            while (textWidth > boxWidth) {
                textSize -= 1f;
                paint.setTextSize(textSize);
                paint.getTextBounds(Text, 0, Text.length(), bounds);
                textWidth = bounds.width();
            }


            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Runs after super.onDraw, so the frame just drawn still uses the old size and the new one
        // applies to later draws.
        fitTextToWidth(this.getText().toString(), this.getWidth());


    }


}
