package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's XLabels (the library is not served): how the labels under a bar
 * chart's bars are drawn.
 */
public class XLabels {

    public enum XLabelPosition {
        BOTTOM
    }

    private int textColor = Color.BLACK;
    private boolean centerXLabelText;
    private int spaceBetweenLabels = 4;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The labels are drawn under the bars, the one position there is. */
    public void setPosition(XLabelPosition position) {
    }

    /** True centres each label under its bar; false starts it at the bar's left edge. */
    public void setCenterXLabelText(boolean center) {
        this.centerXLabelText = center;
    }

    public boolean isCenterXLabelTextEnabled() {
        return centerXLabelText;
    }

    /** How many labels are skipped between two drawn ones when they would overlap. */
    public void setSpaceBetweenLabels(int characters) {
        this.spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
