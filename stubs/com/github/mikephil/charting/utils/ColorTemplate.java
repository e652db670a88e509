package com.github.mikephil.charting.utils;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart's ColorTemplate (the library is not served): a palette and the
 * conversion of a colour array to the list a data set takes.
 */
public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
            Color.rgb(140, 234, 255), Color.rgb(255, 140, 157)
    };

    public static ArrayList<Integer> createColors(int[] colors) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        for (int color : colors) {
            result.add(color);
        }
        return result;
    }
}
