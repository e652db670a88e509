package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (the library is not served): told
 * which value a tap on the chart selected, or that it selected none.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
