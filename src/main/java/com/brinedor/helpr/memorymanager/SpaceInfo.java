/*
 * Reports memory and storage sizes in bytes. RAM figures come from ActivityManager.MemoryInfo.
 * Storage figures come from StatFs on the data, system root and external storage directories, each
 * multiplying block size by a block count. External figures are 0 unless the storage is mounted.
 * formatSize turns any of these byte counts into a short KB, MB or GB string.
 */
package com.brinedor.helpr.memorymanager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SpaceInfo {

    private Context context;

    public SpaceInfo(Context context) {
        this.context = context;
    }

    // get available memory
    public long getAvailableMemory() {
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the fresh MemoryInfo in place, and availMem is then read from it.
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    // get total memory
    public long getTotalMemory() {
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem;
    }

    public boolean isExternalStorageMounted() {

        // Only MEDIA_MOUNTED counts. Read-only or removed storage makes both external methods
        // return 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public long getAvailableInternalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlock = stat.getAvailableBlocksLong();
        // Long arithmetic holds large volumes; for example, 4096-byte blocks × 1,000,000 available
        // blocks gives 4,096,000,000 bytes.
        return blockSize * availableBlock;
    }

    public long getTotalInternalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlock = stat.getBlockCountLong();
        return blockSize * totalBlock;
    }

    /** The size of the system partition (the ROM), in bytes. */
    public long getTotalRom() {
        StatFs stat = new StatFs(Environment.getRootDirectory().getPath());
        // Measures the partition holding the system root directory instead of the data directory.
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }

    public long getAvailableExternalStorage() {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long mAvailableBlocks = stat.getAvailableBlocksLong();
            return blockSize * mAvailableBlocks;
        } else {
            return 0;
        }
    }

    public long getTotalExternalStorage() {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long count = stat.getBlockCountLong();
            return blockSize * count;
        } else {
            return 0;
        }
    }

    public String formatSize(long size) {
        String suffix = null;
        // Each step divides by 1024 with truncation, and GB is the largest unit. For example,
        // 1,610,612,736 becomes 1,572,864 KB, then 1,536 MB, then "1GB". 5 TB gives "5120GB".
        // Values below 1024, including negatives, have no suffix, so 512 gives "512".
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
                if (size >= 1024) {
                    suffix = "GB";
                    size /= 1024;
                }
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        if (suffix != null) {
            resultBuffer.append(suffix);
        }
        return resultBuffer.toString();
    }
}
