/*
 * Runs only for ACTION_PACKAGE_ADDED with data, and only while BoosterPrefs.isAutoClean() is true.
 * It then starts a FileScanUseCase and reads each scanned item of clear type 1 as a package
 * archive. The first archive whose package name matches the installed one becomes an ApkInfoModel.
 * When the scan completes, InstallApkCleanTipActivity starts with that model and with whether the
 * install replaced an existing version.
 */
package com.vellaria.speed.booster.br;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.vellaria.speed.booster.BoosterPrefs;
import com.vellaria.speed.booster.model.ApkInfoModel;
import com.vellaria.speed.booster.model.clean.Clearable;
import com.vellaria.speed.booster.ui.main.InstallApkCleanTipActivity;
import com.vellaria.speed.booster.usecase.FileScanUseCase;

import io.reactivex.observers.DisposableObserver;

/**
 * A package was installed or updated: while the install tip's switch is on, the storage is
 * searched for the APK file that holds that package, and the tip offers to delete it.
 */
public class PackageInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null
                || !BoosterPrefs.isAutoClean()) {
            return;
        }
        // The data URI has the form package:<name>, so the scheme-specific part is the bare
        // package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        // goAsync keeps the broadcast alive after onReceive returns. Every ending of the observer
        // must call finish exactly once, and onError and onComplete each do.
        PendingResult result = goAsync();
        new FileScanUseCase().execute(new DisposableObserver<Clearable>() {
            // Keeps only the first match, so the path and size are those of the first archive
            // found.
            private ApkInfoModel found;

            @Override
            public void onNext(Clearable item) {
                // Skips the archive parse once a match exists or when the item's clearType() is
                // not 1.
                if (found != null || item.clearType() != 1) {
                    return;
                }
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(item.getPath(), 0);
                if (info != null && packageName.equals(info.packageName)) {
                    found = new ApkInfoModel(info.applicationInfo, item.getPath(), item.size());
                }
            }

            @Override
            public void onError(Throwable e) {
                result.finish();
            }

            @Override
            public void onComplete() {
                // Runs whether or not an archive matched; with no match, found is still null here.
                InstallApkCleanTipActivity.start(context, found, isUpdate);
                result.finish();
            }
        }, null);
    }
}
