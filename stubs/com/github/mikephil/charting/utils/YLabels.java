package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's YLabels (the library is not served): how the value scale beside
 * a bar chart is drawn.
 */
public class YLabels {

    public enum YLabelPosition {
        LEFT
    }

    private int textColor = Color.BLACK;
    private boolean drawTopYLabelEntry;
    private boolean separateThousands;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The scale is drawn on the left, the one position there is. */
    public void setPosition(YLabelPosition position) {
    }

    /** Whether the topmost scale value is labelled too. */
    public void setDrawTopYLabelEntry(boolean enabled) {
        this.drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    /** Whether scale values group their thousands with commas. */
    public void setSeparateThousands(boolean separate) {
        this.separateThousands = separate;
    }

    public boolean isSeparateThousandsEnabled() {
        return separateThousands;
    }
}
