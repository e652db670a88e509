package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieData (the library is not served): slice labels and the one
 * series of slices.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }
}
