package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet (the library is not served): the slices of a pie and
 * the gap, in degrees, left between them.
 */
public class PieDataSet extends DataSet<Entry> {

    private float sliceSpace;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float degrees) {
        this.sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
