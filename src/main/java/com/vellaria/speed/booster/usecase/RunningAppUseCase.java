/*
 * Lists the user apps other than this one that own running processes, with the memory those
 * processes hold in bytes. scan asks the activity service for the running processes, reads each
 * one's total PSS and adds it to every package the process hosts. Only then does it resolve and
 * filter the packages. buildObservable defers the work to subscription through fromCallable.
 */
package com.vellaria.speed.booster.usecase;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The user apps with running processes and the memory they hold (their processes' PSS).
 */
public class RunningAppUseCase extends UseCase<List<RunningAppModel>, Object> {

    private final App app;

    @Inject
    public RunningAppUseCase(App app) {
        this.app = app;
    }

    @Override
    protected Observable<List<RunningAppModel>> buildObservable(Object params) {
        return Observable.fromCallable(this::scan);
    }

    private List<RunningAppModel> scan() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = app.getPackageManager();
        // Insertion order is kept, so the result follows the order in which packages first appear
        // in the process list.
        Map<String, Long> memory = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[]{process.pid});
                // PSS comes in kilobytes: 20,480 KB becomes 20,971,520 bytes. A process hosting
                // two packages charges its full PSS to each, and a package found in two processes
                // gets the sum of both.
                long bytes = info == null || info.length == 0 ? 0 : info[0].getTotalPss() * 1024L;
                for (String pkg : process.pkgList) {
                    Long held = memory.get(pkg);
                    memory.put(pkg, (held == null ? 0 : held) + bytes);
                }
            }
        }
        List<RunningAppModel> apps = new ArrayList<>();
        for (Map.Entry<String, Long> entry : memory.entrySet()) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(entry.getKey(), 0);
                if (AppUtils.isOtherUserApp(app, info)) {
                    apps.add(new RunningAppModel(info, String.valueOf(pm.getApplicationLabel(info)), entry.getValue()));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // gone since it ran
            }
        }
        return apps;
    }
}
