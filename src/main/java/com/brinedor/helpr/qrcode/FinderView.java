/*
 * Draws a QR-scanner overlay: a fixed scan frame surrounded by four slices of the blurred
 * wallpaper, plus a line that sweeps down inside the frame. onMeasure sizes the frame from the
 * view size and cuts the matching slices out of the wallpaper bitmap. onDraw repaints the slices
 * and the frame, then advances the scan line one step and schedules the next frame. getFramingRect
 * maps the frame into a picture of another size, so it relies on onMeasure having run first.
 */
package com.brinedor.helpr.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtil;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class FinderView extends View {

    private static final long serialVersionUID = 1L;

    /**
     * The four outer rectangles tile the area around frameRect, and scanLineRect moves inside
     * frameRect.
     */
    private Rect topRect = new Rect();
    private Rect bottomRect = new Rect();
    private Rect rightRect = new Rect();
    private Rect leftRect = new Rect();
    private Rect frameRect = new Rect();
    private Rect scanLineRect = new Rect();

    private Drawable frameDrawable;
    private Drawable scanLineDrawable;

    /**
     * These are wallpaper slices cut in onMeasure. Any of them can remain null if slicing fails,
     * and bottomPart is null when nothing lies below the frame.
     */
    private BitmapDrawable topPart;
    private BitmapDrawable leftPart;
    private BitmapDrawable rightPart;
    private BitmapDrawable bottomPart;
    private Bitmap scanBitmap;

    private Paint topPaint;
    private Paint bottomPaint;
    private Paint centerPaint;
    private Paint sidePaint;
    private LinearGradient bottomGradient;
    private LinearGradient topGradient;
    private LinearGradient centerGradient;
    private LinearGradient sideGradient;

    private int viewWidth;
    private int viewHeight;
    private int scanLineHeight;

    /**
     * Set once a frame has been drawn, and reset whenever the view is re-measured.
     */
    boolean drawn = false;

    public FinderView(Context context) {
        super(context);
        initResources(context);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (topPart != null) {
            topPart.setBounds(topRect);
            topPart.draw(canvas);
        }
        if (leftPart != null) {
            leftPart.setBounds(leftRect);
            leftPart.draw(canvas);
        }
        if (rightPart != null) {
            rightPart.setBounds(rightRect);
            rightPart.draw(canvas);
        }
        if (bottomPart != null) {
            bottomPart.setBounds(bottomRect);
            bottomPart.draw(canvas);
        }

        frameDrawable.setBounds(frameRect);
        frameDrawable.draw(canvas);
        drawn = true;

        // While the line is above the frame bottom, it is drawn at its current place and then
        // moved down by scanLineHeight. Once it reaches the bottom, it restarts at the frame top.
        // With a 4 px line and a 400 px frame, one sweep takes about 100 redraws.
        if (scanLineRect.bottom < frameRect.bottom) {
            scanLineDrawable.setBounds(scanLineRect);
            if (frameRect.height() / 15 == 0) {

            }
            scanLineRect.top = scanLineRect.top + scanLineHeight;
            scanLineRect.bottom = scanLineRect.bottom + scanLineHeight;
        } else {
            scanLineRect.set(frameRect);
            scanLineRect.bottom = scanLineRect.top + scanLineHeight;
            scanLineDrawable.setBounds(scanLineRect);
        }
        scanLineDrawable.draw(canvas);
        // Only the frame area is invalidated, after 1 ms, which keeps the sweep animating
        // continuously without redrawing the whole view.
        postInvalidateDelayed(1, frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);

    }

    private void initResources(Context context) {
        drawn = false;
        topPaint = new Paint();

        bottomPaint = new Paint();

        centerPaint = new Paint();

        sidePaint = new Paint();

        // The same blurred wallpaper the activities use as background, so the slices line up with
        // the screen behind the overlay.
        scanBitmap = WallpaperRepository.getInstance().getBlurBitmap();

        frameDrawable = context.getResources().getDrawable(R.drawable.gr_scanframe);
        scanLineDrawable = context.getResources().getDrawable(R.drawable.gr_scanline);
        // The line height is also the distance the line moves per frame.
        scanLineHeight = DensityUtil.dpToPx(getContext(), 2f);
    }

    /**
     * The frame in a picture of width x height: left and right scaled by width/viewWidth, top and
     * bottom by height/viewHeight. This is only meaningful after onMeasure has set the view size.
     * Example: viewHeight 1000, height 1920, frame top 120 gives 230.
     */
    public Rect getFramingRect(int width, int height) {
        Rect rect = new Rect();

        rect.left = (int) (frameRect.left * ((float) width / viewWidth));
        rect.right = (int) (frameRect.right * ((float) width / viewWidth));
        float scale = (float) height / viewHeight;
        rect.top = (int) (frameRect.top * scale);
        rect.bottom = (int) (frameRect.bottom * scale);
        return rect;
    }

    /**
     * The frame has 10 dp side margins, a 60 dp top margin, and a height of two thirds of its
     * width. For a 1080 px width at 3x density: padding 30, top 180, bottom 0.6666667×1020+180 =
     * 860, giving a frame of (30,180,1050,860).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        drawn = false;
        int padding = DensityUtil.dpToPx(getContext(), 10f);
        int topPadding = DensityUtil.dpToPx(getContext(), 60f);
        int bottomPadding = (int) (0.6666667F * (viewWidth - padding * 2) + topPadding);
        frameRect.set(padding, topPadding, viewWidth - padding, bottomPadding);
        scanLineRect.set(frameRect);
        scanLineRect.bottom = scanLineRect.top + scanLineHeight;

        //分割
        leftRect.set(0, frameRect.top, frameRect.left, frameRect.bottom);
        topRect.set(0, 0, viewWidth, frameRect.top);
        rightRect.set(frameRect.right, frameRect.top, viewWidth, frameRect.bottom);
        bottomRect.set(0, frameRect.bottom, viewWidth, viewHeight);

        bottomGradient = new LinearGradient(0, frameRect.bottom, 0, viewHeight, getContext().getResources().getColor(R.color.gradient_light_color), getContext().getResources().getColor(R.color.gradient_dark_color), Shader.TileMode.MIRROR);
        topGradient = new LinearGradient(0, 0, 0, frameRect.top, getContext().getResources().getColor(R.color.gradient_dark_color), getContext().getResources().getColor(R.color.gradient_between_color), Shader.TileMode.MIRROR);
        sideGradient = new LinearGradient(frameRect.right, frameRect.top, frameRect.right, frameRect.bottom, getContext().getResources().getColor(R.color.gradient_between_color), getContext().getResources().getColor(R.color.gradient_light_color), Shader.TileMode.MIRROR);
        centerGradient = new LinearGradient(0, frameRect.top, 0, frameRect.bottom, getContext().getResources().getColor(R.color.gradient_between_color), getContext().getResources().getColor(R.color.gradient_light_color), Shader.TileMode.MIRROR);

        bottomPaint.setShader(bottomGradient);
        topPaint.setShader(topGradient);
        centerPaint.setShader(centerGradient);
        sidePaint.setShader(sideGradient);

        // map the frame edges from view coordinates into the background bitmap
        int scaledTopPadding = (int) ((float) (scanBitmap.getHeight() * topPadding) / viewHeight);
        int scaledSculeHeight = (int) ((float) (scanBitmap.getHeight() * bottomPadding) / viewHeight) - scaledTopPadding;
        int sidePadding = (int) (scanBitmap.getWidth() * ((float) padding / viewWidth));
        try {
            // The heights are clamped so the slices stay inside the bitmap when the frame maps
            // past its bottom edge.
            topPart = new BitmapDrawable(getResources(), Bitmap.createBitmap(scanBitmap, 0, 0, scanBitmap.getWidth(), scaledTopPadding <= scanBitmap.getHeight() ? scaledTopPadding : scanBitmap.getHeight()));
            leftPart = new BitmapDrawable(getResources(), Bitmap.createBitmap(scanBitmap, 0, scaledTopPadding, sidePadding <= scanBitmap.getWidth() ? sidePadding : scanBitmap.getWidth(), scaledSculeHeight + scaledTopPadding <= scanBitmap.getHeight() ? scaledSculeHeight : scanBitmap.getHeight() - scaledTopPadding));
            rightPart = new BitmapDrawable(getResources(), Bitmap.createBitmap(scanBitmap, scanBitmap.getWidth() - sidePadding, scaledTopPadding, sidePadding, scaledSculeHeight + scaledTopPadding <= scanBitmap.getHeight() ? scaledSculeHeight : scanBitmap.getHeight() - scaledTopPadding));
            int bottomHeight = scanBitmap.getHeight() - scaledTopPadding - scaledSculeHeight;
            bottomPart = bottomHeight > 0 ? new BitmapDrawable(getResources(), Bitmap.createBitmap(scanBitmap, 0, scaledTopPadding + scaledSculeHeight, scanBitmap.getWidth(), bottomHeight)) : null;
        } catch (Exception e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
        }


    }
}
