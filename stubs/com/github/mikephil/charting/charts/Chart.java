/*
 * The durations passed to animateXY and animateY are ignored here, and each call only redraws. The
 * library's chart plays the values in over the given milliseconds.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Legend;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's Chart (the library is not served): the view that draws a chart's
 * data, its description and its colour key, and reports taps on values. Animations are not
 * played: the chart shows its final state at once.
 */
public abstract class Chart extends View {

    protected ChartData<? extends DataSet<? extends Entry>> data;
    protected String description = "";
    protected int valueTextColor = Color.BLACK;
    protected boolean drawYValues = true;
    protected boolean drawLegend = true;
    protected final Legend legend = new Legend();
    protected OnChartValueSelectedListener selectionListener;
    protected Highlight[] highlights;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(ChartData<? extends DataSet<? extends Entry>> data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    public void clear() {
        data = null;
        highlights = null;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setDrawYValues(boolean enabled) {
        this.drawYValues = enabled;
    }

    public void setDrawLegend(boolean enabled) {
        this.drawLegend = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void highlightValues(Highlight[] highs) {
        this.highlights = highs;
        invalidate();
    }

    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void animateY(int durationY) {
        invalidate();
    }

    protected boolean isHighlighted(int xIndex) {
        if (highlights != null) {
            for (Highlight h : highlights) {
                if (h != null && h.getXIndex() == xIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whole values without a decimal, others with one: 12.0 gives "12", 12.25 gives "12.3". */
    protected static String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float legendHeight = drawLegend ? drawLegend(canvas) : 0;
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - legendHeight);
        drawData(canvas, area);
        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(9 * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), paint);
        }
    }

    /** Draws the values inside the given area. */
    protected abstract void drawData(Canvas canvas, RectF area);

    /**
     * Draws one colour box and label per x value, in centred rows at the bottom; returns the
     * height they take.
     */
    private float drawLegend(Canvas canvas) {
        List<String> labels = data.getXVals();
        if (data.getDataSets().isEmpty() || labels.isEmpty()) {
            return 0;
        }
        DataSet<? extends Entry> set = data.getDataSets().get(0);
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float box = paint.getTextSize() * 0.8f;
        float space = legend.getXEntrySpace() * density;
        float lineHeight = paint.getTextSize() * 1.5f;
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int lines = 1;
        float lineWidth = 0;
        for (String label : labels) {
            float w = box + space / 2 + paint.measureText(label) + space;
            if (lineWidth + w > maxWidth && lineWidth > 0) {
                lines++;
                lineWidth = 0;
            }
            lineWidth += w;
        }
        float top = getHeight() - getPaddingBottom() - lines * lineHeight;
        int start = 0;
        for (int line = 0; line < lines; line++) {
            float width = 0;
            int end = start;
            while (end < labels.size()) {
                float w = box + space / 2 + paint.measureText(labels.get(end)) + space;
                if (width + w > maxWidth && width > 0) {
                    break;
                }
                width += w;
                end++;
            }
            float x = getPaddingLeft() + (maxWidth - width) / 2;
            float baseline = top + line * lineHeight + paint.getTextSize();
            for (int i = start; i < end; i++) {
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, baseline - box, x + box, baseline, paint);
                x += box + space / 2;
                paint.setColor(legend.getTextColor());
                canvas.drawText(labels.get(i), x, baseline, paint);
                x += paint.measureText(labels.get(i)) + space;
            }
            start = end;
        }
        return lines * lineHeight;
    }
}
