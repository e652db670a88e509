/*
 * Turns a byte count into a short text with the unit byte, KB, MB or GB, dividing by powers of two
 * through shifts.
 */
package com.brinedor.helpr.memorymanager;

import java.text.DecimalFormat;

public class FileSizeFormatter {

    public static String formatSize(long size) {
        String suffix;
        String sizeText;
        DecimalFormat df = new DecimalFormat("####.00");

        // The shift truncates before formatting, so 1536 bytes yields "1.00KB" rather than 1.50;
        // counts of 2^40 or more give "size : error".
        if (size >= 1 << 10) {
            if (size >= 1 << 20) {
                if (size >= 1 << 30) {
                    if (size >= 1L << 40) {
                        return "size : error";
                    }
                    suffix = "GB";
                    sizeText = df.format((float) (size >> 30));
                } else {
                    suffix = "MB";
                    sizeText = df.format((float) (size >> 20));
                }
            } else {
                suffix = "KB";
                sizeText = df.format((float) (size >> 10));
            }
        } else {
            suffix = "byte";
            sizeText = String.valueOf(size);
        }

        StringBuilder resultBuffer = new StringBuilder(sizeText);
        resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    public static String formatKilobytes(long size) {
        // Input is in kilobytes: 2048 becomes 2097152 bytes and prints "2.00MB".
        return formatSize(size << 10);
    }
}
