/*
 * Touches are handled only when the finger lifts. A tap picks the bar whose slot lies under it,
 * while drags and pinches move nothing, whereas the library's bar chart can be dragged and pinched
 * to zoom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarChart (the library is not served): one bar per entry at its
 * x index, its height in proportion to the largest value, with the x labels below, a value
 * scale on the left and the values above the bars. A tap on a bar selects it and tells the
 * listener; a tap elsewhere selects nothing.
 */
public class BarChart extends Chart {

    private static final int SCALE_STEPS = 5;

    private final XLabels xLabels = new XLabels();
    private final YLabels yLabels = new YLabels();
    private boolean drawVerticalGrid = true;
    private boolean drawHorizontalGrid = true;
    private boolean drawYLabels = true;
    private boolean drawBorder;
    private boolean startAtZero = true;
    private final RectF content = new RectF();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    public void setDrawVerticalGrid(boolean enabled) {
        this.drawVerticalGrid = enabled;
    }

    public void setDrawHorizontalGrid(boolean enabled) {
        this.drawHorizontalGrid = enabled;
    }

    public void setDrawYLabels(boolean enabled) {
        this.drawYLabels = enabled;
    }

    public void setDrawBorder(boolean enabled) {
        this.drawBorder = enabled;
    }

    public void setStartAtZero(boolean enabled) {
        this.startAtZero = enabled;
    }

    /** Stacked bars are not drawn by this stand-in, so this changes nothing. */
    public void setDrawValuesForWholeStack(boolean enabled) {
    }

    /** Bar shadows are not drawn by this stand-in, so this changes nothing. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** The value scale is drawn with the y labels, so this changes nothing. */
    public void setDrawYAxisEnabled(boolean enabled) {
    }

    /** A grid background is not drawn by this stand-in, so this changes nothing. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** The chart does not zoom, so this changes nothing. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** The chart does not zoom, so this changes nothing. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Keeps the parent from taking this chart's touches to scroll. */
    public void disableScroll() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private float maxValue() {
        float max = 0;
        float min = 0;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                max = Math.max(max, e.getVal());
                min = Math.min(min, e.getVal());
            }
        }
        // The scale here always runs up from 0, so setStartAtZero(false) only enters the test for
        // the fallback top of 1 and never moves the bottom of the scale. In the library, turning
        // it off lets the axis begin near the smallest value instead.
        return max <= (startAtZero ? 0 : min) ? 1 : max;
    }

    /** The area the bars take inside the given one: room is left for the labels around it. */
    private void layoutContent(RectF area) {
        float max = maxValue();
        paint.setTextSize(10 * density);
        float labelWidth = 0;
        if (drawYLabels) {
            for (int i = 0; i <= SCALE_STEPS; i++) {
                labelWidth = Math.max(labelWidth, paint.measureText(scaleLabel(max * i / SCALE_STEPS)));
            }
            labelWidth += 4 * density;
        }
        content.set(area.left + labelWidth, area.top + paint.getTextSize() * 1.5f, area.right - 2 * density,
                area.bottom - paint.getTextSize() * 1.8f);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        int count = data.getXVals().size();
        if (count == 0) {
            return;
        }
        float max = maxValue();
        layoutContent(area);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float slot = content.width() / count;

        paint.setStrokeWidth(1);
        paint.setColor(Color.argb(90, 255, 255, 255));
        for (int i = 0; i <= SCALE_STEPS; i++) {
            float y = content.bottom - content.height() * i / SCALE_STEPS;
            if (drawHorizontalGrid) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (drawVerticalGrid) {
            for (int i = 0; i <= count; i++) {
                canvas.drawLine(content.left + slot * i, content.top, content.left + slot * i, content.bottom, paint);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            List<? extends Entry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float left = content.left + slot * e.getXIndex() + slot * 0.15f;
                float height = content.height() * Math.max(0, e.getVal()) / max;
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, content.bottom - height, left + slot * 0.7f, content.bottom, paint);
                if (isHighlighted(e.getXIndex())) {
                    paint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(left, content.bottom - height, left + slot * 0.7f, content.bottom, paint);
                }
                if (drawYValues && e.getVal() != 0) {
                    paint.setColor(valueTextColor);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(e.getVal()), left + slot * 0.35f, content.bottom - height - 3 * density, paint);
                }
            }
        }

        paint.setColor(xLabels.getTextColor());
        paint.setTextAlign(xLabels.isCenterXLabelTextEnabled() ? Paint.Align.CENTER : Paint.Align.LEFT);
        float labelY = content.bottom + paint.getTextSize() * 1.3f;
        float widest = 0;
        for (String label : data.getXVals()) {
            widest = Math.max(widest, paint.measureText(label));
        }
        int step = 1;
        while (step < count && widest + xLabels.getSpaceBetweenLabels() * density > slot * step) {
            step++;
        }
        for (int i = 0; i < count; i += step) {
            float x = content.left + slot * i + (xLabels.isCenterXLabelTextEnabled() ? slot / 2 : slot * 0.15f);
            canvas.drawText(data.getXVals().get(i), x, labelY, paint);
        }

        if (drawYLabels) {
            paint.setColor(yLabels.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            int last = yLabels.isDrawTopYLabelEntryEnabled() ? SCALE_STEPS : SCALE_STEPS - 1;
            for (int i = 0; i <= last; i++) {
                float y = content.bottom - content.height() * i / SCALE_STEPS + paint.getTextSize() / 3;
                canvas.drawText(scaleLabel(max * i / SCALE_STEPS), content.left - 3 * density, y, paint);
            }
        }

        if (drawBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private String scaleLabel(float value) {
        String text = format(value);
        return yLabels.isSeparateThousandsEnabled() && value == Math.round(value)
                ? String.format("%,d", Math.round(value)) : text;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && !data.getXVals().isEmpty()) {
            layoutContent(new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom()));
            int xIndex = (int) Math.floor((event.getX() - content.left) / (content.width() / data.getXVals().size()));
            Entry selected = null;
            int dataSetIndex = 0;
            for (int s = 0; s < data.getDataSets().size() && selected == null; s++) {
                for (Entry e : data.getDataSets().get(s).getYVals()) {
                    if (e.getXIndex() == xIndex && event.getX() >= content.left) {
                        selected = e;
                        dataSetIndex = s;
                    }
                }
            }
            if (selected != null) {
                highlightValues(new Highlight[] {new Highlight(xIndex, dataSetIndex)});
                if (selectionListener != null) {
                    selectionListener.onValueSelected(selected, dataSetIndex);
                }
            } else {
                highlightValues(null);
                if (selectionListener != null) {
                    selectionListener.onNothingSelected();
                }
            }
        }
        return true;
    }
}
