/*
 * Gathers device description strings from the kernel version file and android.os.Build;
 * getSystemInfo returns kernel version, Android release, model and display build, in that order.
 */
package com.brinedor.helpr.memorymanager;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo {
    public String[] getSystemInfo() {
        String[] info = {"null", "null", "null", "null"};
        BufferedReader reader = null;

        try {
            FileReader fr = new FileReader("/proc/version");
            reader = new BufferedReader(fr, 8192);
            String line = reader.readLine();
            String[] tokens = line.split("\\s+");
            // With the usual "Linux version 4.x ..." first line, the third whitespace token is the
            // kernel version; on IOException slot 0 keeps "null".
            info[0] = tokens[2];
            reader.close();
        } catch (IOException e) {
        }
        info[1] = Build.VERSION.RELEASE;

        info[2] = Build.MODEL;

        info[3] = Build.DISPLAY;
        return info;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }
}
