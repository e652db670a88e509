package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's Legend (the library is not served): how the colour key under a
 * chart is drawn. Sizes are in dp.
 */
public class Legend {

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private float textSize = 9f;
    private int textColor = Color.BLACK;
    private float xEntrySpace = 6f;

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The key is drawn centred below the chart, the one position there is. */
    public void setPosition(LegendPosition position) {
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }
}
