package com.brinedor.helpr.Utils;

import java.text.DecimalFormat;

/**
 * Number texts for lists: distances with at most one decimal (2.5, 850) and prices with the
 * currency sign and at most two decimals (￥39.9).
 */
public class NumberFormatter {

    public static String format(float value) {
        return new DecimalFormat("0.#").format(value);
    }

    public static String format(int value) {
        return String.valueOf(value);
    }

    public static String formatPrice(float price) {
        return "￥" + new DecimalFormat("0.##").format(price);
    }
}
