/*
 * Pairs a running app with the memory it holds, fixed at construction; it starts ticked, so by
 * default every listed running app is chosen.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;

/**
 * A running app and the memory it holds.
 */
public class RunningAppModel extends SelectableAppModel {

    private final long memorySize;

    public RunningAppModel(ApplicationInfo applicationInfo, String appName, long memorySize) {
        super(applicationInfo, appName, true);
        this.memorySize = memorySize;
    }

    public long getMemorySize() {
        return memorySize;
    }
}
