/*
 * Formats a byte count as text in byte, KB, MB or GB using binary 1024 steps, with the same rules
 * as FileSizeFormatter.
 */
package com.brinedor.helpr.memorymanager;

import java.text.DecimalFormat;

public class FileSizeUtil {

    public static String formatSize(long size) {
        String suffix;
        String sizeText;
        DecimalFormat df = new DecimalFormat("####.00");

        if (size >= 1024) {
            if (size >= 1024 * 1024) {
                // 1024*1024*1024 is 2^30 and still fits an int; the next bound needs 1024L to
                // reach 2^40 without overflow, and anything that large returns "size : error".
                if (size >= 1024 * 1024 * 1024) {
                    if (size >= 1024L * 1024 * 1024 * 1024) {
                        return "size : error";
                    }
                    suffix = "GB";
                    sizeText = df.format((float) (size >> 30));
                } else {
                    suffix = "MB";
                    // The shift truncates, so 5767168 bytes (5.5 MB) prints "5.00MB".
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
        return formatSize(size << 10);
    }
}
