/*
 * For each given app, sums its foreground time and takes its latest use from the daily UsageStats
 * buckets of the past seven days, keeping only apps where either value is above zero. The query
 * runs when the observable is subscribed, and the result keeps the order of the input list.
 */
package com.vellaria.speed.booster.domain;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.usecase.UseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * How the given apps were used over the last week; apps without use (or without usage access)
 * are left out.
 */
public class UsageStatsUseCase extends UseCase<List<UsageStatusAppModel>, List<InstalledAppModel>> {

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604800000, computed as a long.
     */
    private static final long WEEK = 7 * 24 * 60 * 60 * 1000L;

    private final App app;

    @Inject
    public UsageStatsUseCase(App app) {
        this.app = app;
    }

    @Override
    protected Observable<List<UsageStatusAppModel>> buildObservable(List<InstalledAppModel> apps) {
        return Observable.fromCallable(() -> {
            UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // Daily buckets can give one entry per package per day, which is why the loop below
            // sums and takes the maximum over every match.
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - WEEK, now);
            List<UsageStatusAppModel> usage = new ArrayList<>();
            for (InstalledAppModel model : apps) {
                long last = 0;
                long total = 0;
                for (UsageStats stat : stats) {
                    // Scans every stat for each app, so the cost grows with the number of apps
                    // times the number of stats.
                    if (stat.getPackageName().equals(model.getPackageName())) {
                        last = Math.max(last, stat.getLastTimeUsed());
                        total += stat.getTotalTimeInForeground();
                    }
                }
                // An app with no matching stat keeps 0 and 0 and is left out.
                if (total > 0 || last > 0) {
                    usage.add(new UsageStatusAppModel(model, last, total));
                }
            }
            return usage;
        });
    }
}
