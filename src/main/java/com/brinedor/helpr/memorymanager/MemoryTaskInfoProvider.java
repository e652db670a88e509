/*
 * Turns the platform's running-process list into ProcessItem entries, one for each input element
 * and in the same order. Each entry gets its pid, name, icon, label and user-app flag from
 * PackageManager, plus its private dirty memory from ActivityManager. The icon, PackageManager and
 * ActivityManager are fetched once in the constructor and reused for every call.
 */
package com.brinedor.helpr.memorymanager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.List;

public class MemoryTaskInfoProvider {
    private Drawable defaultIcon;
    private PackageManager packageManager;
    private ActivityManager activityManager;

    public MemoryTaskInfoProvider(Context context) {
        defaultIcon = context.getResources().getDrawable(R.drawable.logo);
        packageManager = context.getPackageManager();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public List<ProcessItem> getTaskInfos(List<ActivityManager.RunningAppProcessInfo> runningAppProcesses) {
        List<ProcessItem> taskInfos = new ArrayList<ProcessItem>();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            ProcessItem processItem = new ProcessItem();
            int pid = runningAppProcessInfo.pid;
            processItem.setPid(pid);
            String packageName = runningAppProcessInfo.processName;
            processItem.setProcessName(packageName);
            try {
                // The process name is treated as a package name. Names that are not installed
                // packages (for example "com.x:remote") throw here.
                ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
                processItem.setIcon(applicationInfo.loadIcon(packageManager));
                processItem.setAppName(applicationInfo.loadLabel(packageManager).toString());
                processItem.setUserApp(isProtectedApp(applicationInfo));
            } catch (Exception e) {
                e.printStackTrace();
                processItem.setAppName(packageName);
                processItem.setUserApp(true);
                processItem.setIcon(defaultIcon);
            }
            // Memory is queried one pid at a time. getTotalPrivateDirty reports kilobytes, so
            // 20480 means about 20 MB.
            android.os.Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
            int totalMemory = processMemoryInfo[0].getTotalPrivateDirty();
            processItem.setMemory(totalMemory);
            taskInfos.add(processItem);
        }
        return taskInfos;
    }

    /**
     * Returns true for updated system apps and for apps without FLAG_SYSTEM. It returns false only
     * for system apps that have not been updated. The result feeds setUserApp.
     */
    public boolean isProtectedApp(ApplicationInfo applicationInfo) {
        boolean result;
        if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            result = true;
        } else if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
