package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's Highlight (the library is not served): one highlighted value, by
 * its x index.
 */
public class Highlight {

    private final int xIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
    }

    public int getXIndex() {
        return xIndex;
    }
}
