/*
 * Filters a directory listing down to the numbered core entries.
 */
package com.brinedor.helpr.memorymanager;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu: cpu0, cpu1, ...
 */
class CpuDirFilter implements FileFilter {

    private static final Pattern CORE = Pattern.compile("cpu[0-9]+");

    final CPUInfo cpuInfo;

    CpuDirFilter(CPUInfo cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    @Override
    public boolean accept(File file) {
        // matches() needs the whole name to fit, so cpu0 and cpu12 pass while cpufreq or cpuidle
        // fail.
        return CORE.matcher(file.getName()).matches();
    }
}
