/*
 * Adds a process time to RunningAppModel and orders entries by it, descending, so sorting a list
 * puts the longest users first.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;

/**
 * A running app with the time it used the device; apps that used it longest come first.
 */
public class BatteryUsageModel extends RunningAppModel implements Comparable<BatteryUsageModel> {

    private final long processTime;

    public BatteryUsageModel(ApplicationInfo applicationInfo, String appName, long memorySize, long processTime) {
        super(applicationInfo, appName, memorySize);
        this.processTime = processTime;
    }

    public long getProcessTime() {
        return processTime;
    }

    @Override
    public int compareTo(BatteryUsageModel other) {
        // Swapped arguments give descending order; equal times compare as equal whatever the app.
        return Long.compare(other.processTime, processTime);
    }
}
