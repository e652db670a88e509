/*
 * Draws a horizontal usage bar. A translucent background fills the measured area, a progress
 * rectangle is drawn from the left edge, and a percentage label sits near the right edge.
 * setAmount turns a fraction into both the pixel width and the label using the width recorded in
 * onMeasure. A call made before the view is measured therefore gives a zero-width bar, even though
 * the label is correct.
 */
package com.brinedor.helpr.memorymanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brinedor.helpr.R;

/**
 * 绘制内存，CPU，以及存储空间柱状图
 *
 */
public class MemoryBarView extends ImageView {
	/**
	 * Width of the filled part in pixels, from 0 to width.
	 */
	private int progress = 0;
	private int width; //绘图区域宽度

    private int height; //绘图区域高度
    private Rect progressRect; //用进度绘图的矩形区域
    private Rect backgroundRect; //用于背景绘图的矩形区域
    private String percentText = "0%";
    //绘图用的画笔
    private Paint backgroundPaint = new Paint();
    private Paint progressPaint; //进度部分绘图用的画笔
    private Paint textPaint;     //字体绘图用的画笔

    public MemoryBarView(Context context, AttributeSet attrs) {
        super(context, attrs);


        backgroundPaint.setColor(getResources().getColor(R.color.transparent_50));

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(2);

        progressPaint = new Paint();
        progressPaint.setColor(getContext().getResources().getColor(R.color.yellow));

        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(3);

        progressRect = new Rect();
        backgroundRect = new Rect();


        textPaint = new Paint();
        textPaint.setColor(getContext().getResources().getColor(R.color.white));

        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        

        Typeface type = Typeface.createFromAsset(context.getAssets(),
                "fonts/Helvetica Neue LT Std.otf");
        textPaint.setTypeface(type);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The raw spec sizes are kept for drawing rather than the measured dimensions.
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //绘制背景
        backgroundRect.set(0, 0, width, height);
        canvas.drawRect(backgroundRect, backgroundPaint);

        //绘制进度
        progressRect.set(0, 0, progress, height);
        canvas.drawRect(progressRect, progressPaint);


        // Text height scales with the bar, so a 60 px bar uses 30 px text.
        textPaint.setTextSize(height/2);

        //绘制百分比
        drawCenteredText(canvas, textPaint,
                 percentText);

        super.onDraw(canvas);
    }


    public void drawCenteredText(Canvas canvas, Paint paint, String text) {


        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // The x is half the bar height in from the right edge, and the text is centred there.
        // Because ascent is negative, subtracting the mean of descent and ascent moves the
        // baseline down, so the text is centred vertically on height/2.
        canvas.drawText(text, width-height/2,
                (int) ((height / 2)
                        - ((paint.descent() + paint.ascent()) / 2)), paint);
    }

    public void setAmount(float amount) {
        // For example, with amount 0.37 and width 400 the bar fills 148 px and the label reads
        // "37%". Both values are truncated, not rounded.
        progress = (int) (amount * width);

        percentText =String.valueOf((int)(amount * 100))+"%";

        invalidate();
    }

    public void setViewColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

}
