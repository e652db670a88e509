/*
 * Mutable holder for a process entry with the same fields as ProcessInfo: app name, icon, pid,
 * process name, memory and flags for selection and user apps. Nothing here computes values; every
 * field stays at its Java default (null, 0 or false) until its setter runs, and each getter
 * returns the stored value unchanged.
 */
package com.brinedor.helpr.memorymanager;

import android.graphics.drawable.Drawable;

public class ProcessItem {
    private String appName;

    private Drawable icon;
    private int pid;
    /**
     * Selection flag; starts false until setChecked is called.
     */
    private boolean checked;
    private String processName;
    private int memory;
    private boolean userApp;

    public ProcessItem() {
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
