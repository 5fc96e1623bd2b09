/*
 * Base for app list rows: it wraps the platform ApplicationInfo and a display name, which never
 * change, with a tick state that isSelected, setSelected and switchSelect share. Subclasses choose
 * the starting tick through the constructor.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;

/**
 * An installed app that the user can tick.
 */
public class SelectableAppModel {

    protected final ApplicationInfo applicationInfo;
    protected final String appName;
    private boolean selected;

    public SelectableAppModel(ApplicationInfo applicationInfo, String appName, boolean selected) {
        this.applicationInfo = applicationInfo;
        this.appName = appName;
        this.selected = selected;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public String getPackageName() {
        // Reads straight from applicationInfo, so a null applicationInfo makes this throw.
        return applicationInfo.packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Flips the tick, as for a tap on the row.
     */
    public void switchSelect() {
        selected = !selected;
    }
}
