/*
 * Lists the user apps that spent time in the foreground over the last 24 hours, with that time.
 * buildObservable wraps scan in a callable, so the usage query runs only on subscription, and
 * UseCase.execute puts it on an I/O thread. scan adds up the daily usage buckets per package in a
 * map. It then drops packages with no foreground time, system apps, this app and packages that no
 * longer resolve, and sorts what is left by BatteryUsageModel's natural order.
 */
package com.vellaria.speed.booster.usecase;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The user apps that ran in the last day and so drain the battery, longest users first, from the
 * usage stats.
 */
public class BatteryUseCase extends UseCase<List<BatteryUsageModel>, Object> {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final App app;

    @Inject
    public BatteryUseCase(App app) {
        this.app = app;
    }

    @Override
    protected Observable<List<BatteryUsageModel>> buildObservable(Object params) {
        return Observable.fromCallable(this::scan);
    }

    private List<BatteryUsageModel> scan() {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        Map<String, Long> foreground = new HashMap<>();
        // A 24-hour window can span two daily buckets for one package; adding them in the map
        // gives e.g. 30 + 15 = 45 minutes rather than keeping only one bucket.
        for (UsageStats usage : usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DAY, now)) {
            Long time = foreground.get(usage.getPackageName());
            foreground.put(usage.getPackageName(), (time == null ? 0 : time) + usage.getTotalTimeInForeground());
        }
        PackageManager pm = app.getPackageManager();
        List<BatteryUsageModel> apps = new ArrayList<>();
        for (Map.Entry<String, Long> usage : foreground.entrySet()) {
            if (usage.getValue() <= 0) {
                continue;
            }
            try {
                ApplicationInfo info = pm.getApplicationInfo(usage.getKey(), 0);
                if (!AppUtils.isOtherUserApp(app, info)) {
                    continue;
                }
                apps.add(new BatteryUsageModel(info, String.valueOf(pm.getApplicationLabel(info)), 0,
                        usage.getValue()));
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled since it ran
            }
        }
        Collections.sort(apps);
        return apps;
    }
}
