package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's Highlight (the library is not served): the x index and series of
 * one highlighted value.
 */
public class Highlight {

    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
