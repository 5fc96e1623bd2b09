/*
 * Pairs an installed app with a byte size that the caller supplies and may later replace through
 * setSize; unlike a running app, it starts unticked.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;

/**
 * An installed app and the size that counts for it (its cache in the junk clean).
 */
public class InstalledAppModel extends SelectableAppModel {

    private long size;

    public InstalledAppModel(ApplicationInfo applicationInfo, String appName, long size) {
        super(applicationInfo, appName, false);
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
