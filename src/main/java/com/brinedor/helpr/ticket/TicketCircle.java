/*
 * Draws one lottery ball, or a playing card for type "36", as an ImageView. Callers set the type,
 * the ball text and the colour through setters, each of which forces a redraw. onDraw uses the
 * size taken in onMeasure. In card mode the text splits into a suit symbol and a rank drawn side
 * by side on the red background. Any other type draws the text centred on the red background when
 * the colour is exactly Color.RED, and on the gray one otherwise.
 */
package com.brinedor.helpr.ticket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brinedor.helpr.R;

public class TicketCircle extends ImageView {

    private Rect bounds = new Rect();
    private RectF arcBounds = new RectF();
    private Paint strokePaint;
    private Paint textPaint;
    /**
     * Held at 100, so the arc angle in onDraw is always the same: asin(-1) is about -1.5708, times
     * 90 gives about -141.4, and the sweep of 180 + 282.7 = 462.7 is over 360, so the whole oval
     * is stroked.
     */
    private int progress = 100;
    private Drawable redBackground;
    private Drawable grayBackground;
    private int width = 0;
    private int height = 0;
    /**
     * Must be set before the first draw, since onDraw calls equals on it.
     */
    String lotteryType;
    String label = "";
    String ballText = "";
    String numbers = "";
    /**
     * Only an exact match with Color.RED selects the red background.
     */
    int color;
    private int textSize;
    private Paint smallTextPaint;

    public TicketCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Card mode always uses the first drawable, and balls switch between the two by colour.
        redBackground = context.getResources().getDrawable(R.drawable.gr_lotto_bg1);
        grayBackground = context.getResources().getDrawable(R.drawable.gr_lotto_bg);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(3);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only the large text uses this asset font; the small suit text keeps the default
        // typeface.
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf"));
        textPaint.setTextAlign(Paint.Align.CENTER);

        smallTextPaint = new Paint();
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setStrokeJoin(Paint.Join.ROUND);
        smallTextPaint.setStrokeCap(Paint.Cap.ROUND);
        smallTextPaint.setStrokeWidth(3);
        smallTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the measure specs. The 10-pixel inset set here does not reach the
        // drawing, because onDraw resets the bounds to the full width and height.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        bounds.set(0, 0, width - 10, height - 10);
        arcBounds.set(bounds);
    }

    public void setLotteryType(String type) {
        this.lotteryType = type;
        invalidate();
    }

    public void setBallText(String text) {
        this.ballText = text;
        invalidate();
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String drawText = String.valueOf(ballText);
        // Integer division: a width of 75 gives a centre of 37.
        float centerX = width / 2;
        float centerY = height / 2;

        if (lotteryType.equals("36")) {
            float rotation = (float) Math.asin((50 - progress) / (double) 50) * 90;
            bounds.set(0, 0, width, height);
            arcBounds.set(bounds);
            canvas.drawArc(arcBounds, rotation, 180 - 2 * rotation, false, strokePaint);

            // Card text needs at least two characters or substring throws; only the second
            // character is drawn as the rank.
            String suit = drawText.substring(0, 1);
            String rank = drawText.substring(1, 2);

            // For a width of 90 the text size is 30, so the suit sits at centerX - 12, the rank at
            // centerX + 12, and both use the baseline 10 + centerY.
            textSize = width / 3;
            textPaint.setTextSize(textSize);
            smallTextPaint.setTextSize(textSize);

            // A suit other than the four symbols draws only the arc, with no background and no
            // text.
            if (suit.equals("♠") || suit.equals("♣")) {
                smallTextPaint.setColor(Color.BLACK);
                redBackground.setBounds(bounds);
                // The background is drawn after the arc, so it paints over it.
                redBackground.draw(canvas);
                canvas.drawText(suit, (int) (centerX - textSize / 2.5), textSize / 3 + centerY, smallTextPaint);
                canvas.drawText(rank, (int) (centerX + textSize / 2.5), textSize / 3 + centerY, textPaint);
            }

            if (suit.equals("♥") || suit.equals("♦")) {
                smallTextPaint.setColor(Color.argb(225, 255, 153, 153));
                redBackground.setBounds(bounds);
                redBackground.draw(canvas);
                canvas.drawText(suit, (int) (centerX - textSize / 2.5), textSize / 3 + centerY, smallTextPaint);
                canvas.drawText(rank, (int) (centerX + textSize / 2.5), textSize / 3 + centerY, textPaint);
            }
        } else {
            float rotation = (float) Math.asin((50 - progress) / (double) 50) * 90;
            // For a width of 80 the text size is 40, and the baseline is 40/3 = 13 below the
            // centre, which roughly centres the digits vertically.
            textSize = width / 2;
            textPaint.setTextSize(textSize);
            bounds.set(0, 0, width, height);
            arcBounds.set(bounds);
            canvas.drawArc(arcBounds, rotation, 180 - 2 * rotation, false, strokePaint);
            if (this.color == Color.RED) {
                redBackground.setBounds(bounds);
                redBackground.draw(canvas);
            } else {
                grayBackground.setBounds(bounds);
                grayBackground.draw(canvas);
            }
            canvas.drawText(drawText, centerX, textSize / 3 + centerY, textPaint);
        }
    }
}
