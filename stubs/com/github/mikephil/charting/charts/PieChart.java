/*
 * The rotation flag is stored but never read, and no touch is handled, so the pie can't be turned
 * by finger or a slice picked by tapping, both of which the library's pie chart allows. spin
 * likewise ignores its duration and start angle.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (the library is not served): one slice per entry, its
 * angle in proportion to the entry's share of the total, in the data set's colours, with the
 * values written on the slices.
 */
public class PieChart extends Chart {

    private boolean drawHole = true;
    private float rotationAngle = 270f;
    private boolean drawXValues = true;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setDrawXValues(boolean enabled) {
        this.drawXValues = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    /** Turns the pie from one angle to another; shown at once as the end angle. */
    public void spin(int durationMillis, float fromAngle, float toAngle) {
        rotationAngle = toAngle % 360f;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        if (data.getDataSets().isEmpty()) {
            return;
        }
        DataSet<? extends Entry> set = data.getDataSets().get(0);
        List<? extends Entry> entries = set.getYVals();
        float total = 0;
        for (Entry e : entries) {
            total += e.getVal();
        }
        if (total <= 0) {
            return;
        }
        float radius = Math.min(area.width(), area.height()) / 2f - 4 * density;
        if (radius <= 0) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float space = set instanceof PieDataSet ? ((PieDataSet) set).getSliceSpace() : 0;
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getVal() / total * 360f;
            float gap = entries.size() > 1 && sweep > space ? space : 0;
            paint.setColor(set.getColor(i));
            paint.setAlpha(isHighlighted(entries.get(i).getXIndex()) ? 160 : 255);
            canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, paint);
            angle += sweep;
        }
        paint.setAlpha(255);
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getVal() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            float tx = cx + (float) Math.cos(mid) * radius * 0.75f;
            float ty = cy + (float) Math.sin(mid) * radius * 0.75f;
            paint.setColor(valueTextColor);
            if (drawYValues) {
                float value = entries.get(i).getVal();
                canvas.drawText(usePercentValues ? format(value / total * 100f) + " %" : format(value), tx, ty, paint);
                ty += paint.getTextSize();
            }
            int x = entries.get(i).getXIndex();
            if (drawXValues && x < data.getXVals().size()) {
                canvas.drawText(data.getXVals().get(x), tx, ty, paint);
            }
            angle += sweep;
        }
    }
}
