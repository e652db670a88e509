package com.brinedor.helpr.Utils;

/**
 * Start of the preference keys that count how often each tool was opened: "<prefix>_<tool title>".
 */
public class SortConfig {
    public static String prefix = "toolOpenedTimes";
}
