/*
 * Builds ProcessInfo entries for a list of running app processes, looking up each one's label,
 * icon and system status through PackageManager and its private dirty memory through
 * ActivityManager. The constructor takes both managers and a fallback logo from the Context once;
 * getProcessInfos then walks the given list in order, one entry per process.
 */
package com.brinedor.helpr.memorymanager;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Debug.MemoryInfo;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoProvider {

    private Drawable defaultIcon;
    private PackageManager packageManager;
    private ActivityManager activityManager;

    public TaskInfoProvider(Context context) {
        this.defaultIcon = context.getResources().getDrawable(R.drawable.logo);
        this.packageManager = context.getPackageManager();
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public List<ProcessInfo> getProcessInfos(List<RunningAppProcessInfo> processList) {
        List<ProcessInfo> list = new ArrayList<ProcessInfo>();
        for (RunningAppProcessInfo process : processList) {
            ProcessInfo info = new ProcessInfo();
            int pid = process.pid;
            info.setPid(pid);
            String processName = process.processName;
            info.setProcessName(processName);

            try {
                // The process name is used as a package name; a name that matches no package
                // throws, and the catch labels the entry with the raw process name, the default
                // logo and userApp true.
                PackageInfo packageInfo = packageManager.getPackageInfo(processName, 0);
                ApplicationInfo appInfo = packageInfo.applicationInfo;

                info.setIcon(appInfo.loadIcon(packageManager));
                info.setAppName(appInfo.loadLabel(packageManager).toString());
                info.setUserApp(isSystemApp(appInfo));
            } catch (Exception e) {
                e.printStackTrace();
                info.setAppName(processName);
                info.setUserApp(true);
                info.setIcon(defaultIcon);
            }
            // getProcessMemoryInfo takes an array of pids and answers in the same order, so a
            // one-element array yields this process's figures at index 0.
            int[] pids = new int[1];
            pids[0] = pid;
            MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
            info.setMemory(memoryInfos[0].getTotalPrivateDirty());
            list.add(info);
        }
        return list;
    }

    // true for updated system apps and for apps that are not system apps
    public boolean isSystemApp(ApplicationInfo appInfo) {
        // Example: FLAG_SYSTEM alone gives false; no flags, or FLAG_SYSTEM together with
        // FLAG_UPDATED_SYSTEM_APP, gives true.
        return ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
    }
}
