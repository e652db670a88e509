/*
 * Mutable holder for one running process as filled in by TaskInfoProvider: pid, process name,
 * label, icon, memory and a user-app flag, plus a checked flag that starts false.
 */
package com.brinedor.helpr.memorymanager;

import android.graphics.drawable.Drawable;

public class ProcessInfo {

    private String appName;
    private Drawable icon;
    private int pid;
    private boolean checked;
    private String processName;
    /**
     * Set from the process's total private dirty memory, which Debug.MemoryInfo reports in
     * kilobytes.
     */
    private int memory;
    /**
     * Set from TaskInfoProvider.isSystemApp, so true for non-system and updated system apps, and
     * also true when the package lookup fails.
     */
    private boolean userApp;

    public ProcessInfo() {
        super();
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getMemory() {
        return memory;
    }

    public void setMemory(int memory) {
        this.memory = memory;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

}
