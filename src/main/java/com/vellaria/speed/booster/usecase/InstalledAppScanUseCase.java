/*
 * Lists every installed user app other than this one, with a size read from the storage stats
 * service for the current user. The params choose the size: only Boolean.TRUE selects the sum of
 * app, data and cache bytes, while null or any other value gives cache bytes alone. The list keeps
 * the package manager's order.
 */
package com.vellaria.speed.booster.usecase;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The installed user apps with the size of their caches, or, when the params are
 * {@code Boolean.TRUE}, their whole size (app, data and cache).
 */
public class InstalledAppScanUseCase extends UseCase<List<InstalledAppModel>, Object> {

    private final App app;

    @Inject
    public InstalledAppScanUseCase(App app) {
        this.app = app;
    }

    @Override
    protected Observable<List<InstalledAppModel>> buildObservable(Object params) {
        return Observable.fromCallable(() -> scan(Boolean.TRUE.equals(params)));
    }

    private List<InstalledAppModel> scan(boolean wholeSize) {
        PackageManager pm = app.getPackageManager();
        StorageStatsManager stats = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
        List<InstalledAppModel> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (!AppUtils.isOtherUserApp(app, info)) {
                continue;
            }
            long size = 0;
            // A failed stats query leaves the size at 0, but the app is still listed.
            try {
                StorageStats storage = stats.queryStatsForPackage(info.storageUuid, info.packageName, Process.myUserHandle());
                // E.g. 40 MB of app, 10 MB of data and 5 MB of cache give 55 MB for the whole size
                // and 5 MB otherwise.
                size = wholeSize ? storage.getAppBytes() + storage.getDataBytes() + storage.getCacheBytes()
                        : storage.getCacheBytes();
            } catch (Exception e) {
                // no storage stats for this app
            }
            apps.add(new InstalledAppModel(info, String.valueOf(pm.getApplicationLabel(info)), size));
        }
        return apps;
    }
}
