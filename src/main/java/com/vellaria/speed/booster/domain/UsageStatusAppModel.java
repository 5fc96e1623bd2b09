/*
 * Immutable pair of an installed app and its usage figures, as produced by UsageStatsUseCase: the
 * latest last-used time found and the summed foreground time.
 */
package com.vellaria.speed.booster.domain;

import com.vellaria.speed.booster.model.InstalledAppModel;

/**
 * An app's use: when it was last in the foreground and for how long in all.
 */
public class UsageStatusAppModel {

    private final InstalledAppModel appModel;
    /**
     * Milliseconds since the epoch, as UsageStats reports them.
     */
    private final long lastUsedTime;
    private final long totalUsedTime;

    public UsageStatusAppModel(InstalledAppModel appModel, long lastUsedTime, long totalUsedTime) {
        this.appModel = appModel;
        this.lastUsedTime = lastUsedTime;
        this.totalUsedTime = totalUsedTime;
    }

    public InstalledAppModel getAppModel() {
        return appModel;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public long getTotalUsedTime() {
        return totalUsedTime;
    }
}
