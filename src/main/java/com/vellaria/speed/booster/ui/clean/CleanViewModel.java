/*
 * Scans installed-app caches and junk files at the same time and publishes each result through
 * LiveData that the clean screens observe. It also keeps a running total of junk bytes, which is
 * app cache bytes plus clearable file bytes. Once both scans finish or fail, checkScanningFinish
 * signals the end, delayed so the scanning page stays up at least 2 seconds from the start of
 * executeInstalledAppScan. It also deletes chosen paths on a background thread, frees caches
 * through reflection below Android M, and re-queries per-app cache sizes. It holds the result
 * title, description and size that CleanActivity reads on exit. Every setValue call here must run
 * on the main thread.
 */
package com.vellaria.speed.booster.ui.clean;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.loader.app.LoaderManager;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.ClearableGroup;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.clean.Clearable;
import com.vellaria.speed.booster.rx.event.RxEvent;
import com.vellaria.speed.booster.service.NotificationService;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.usecase.FileScanUseCase;
import com.vellaria.speed.booster.usecase.InstalledAppScanUseCase;
import com.vellaria.speed.booster.usecase.LargeFileUseCase;
import com.vellaria.speed.booster.util.FileUtils;
import com.vellaria.speed.booster.util.ItemDiffer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import com.common.rx.bus.RxBus;

public class CleanViewModel extends AndroidViewModel {

    private InstalledAppScanUseCase useCase;

    private MutableLiveData<List<InstalledAppModel>> installedAppLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Clearable>> apkLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Clearable>> tempCacheLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Clearable>> cacheFileLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Clearable>> largeFileLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> appScanFinishLiveData = new MutableLiveData<>();
    /**
     * Carries no data and serves only as a trigger: startCleanOptimize sets null, and
     * CleanActivity swaps in the result fragment.
     */
    private MutableLiveData<Void> cleanOptimizeLiveData = new MutableLiveData<>();

    private MutableLiveData<Long> totalJunkSizeLiveData = new MutableLiveData<>();

    /**
     * Both flags must be true before finish is signalled. executeInstalledAppScan does not reset
     * them.
     */
    private boolean isAppScanFinished = false;
    private boolean isFileScanFinished = false;

    private App app;

    /**
     * Set when executeInstalledAppScan starts, and used to compute the minimum-display delay.
     */
    private long scanningTime;

    /**
     * Sum of installed-app cache sizes. junkSize adds it to clearableSize, which sums every file
     * item the file scan emits.
     */
    private long appCacheSize = 0;
    private long clearableSize = 0;

    private FileScanUseCase fileScanUseCase;
    private List<InstalledAppModel> appModelList;
    private List<String> selCachePathList;

    private String resultTitle;
    private String resultDesc;
    private long cleanOptimizeSize = 0;

    @Inject
    CleanViewModel(App application, InstalledAppScanUseCase installedAppScanUseCase, FileScanUseCase fileScanUseCase) {
        super(application);
        this.app = application;
        this.useCase = installedAppScanUseCase;
        this.fileScanUseCase = fileScanUseCase;
    }

    /**
     * Only the second scan to finish gets past the check. Example: if both finish 1500 ms after
     * the start, the delay is 500 ms; after 3000 ms, max(-1000, 0) gives 0. new Handler() uses the
     * calling thread's Looper.
     */
    private void checkScanningFinish() {
        if (isAppScanFinished && isFileScanFinished) {
            // keep scanning page at least 2s
            long delay = Math.max(2000 - (System.currentTimeMillis() - scanningTime), 0);
            new Handler().postDelayed(() -> appScanFinishLiveData.setValue(true), delay);
        }
    }

    void autoScanningFinish(long initDelay) {
        // A delay of 50 ms or less is applied at once and synchronously. For example, 30 sets the
        // value immediately, while 200 posts it.
        if (initDelay > 50) {
            new Handler().postDelayed(() -> appScanFinishLiveData.setValue(true), initDelay);
        } else {
            appScanFinishLiveData.setValue(true);
        }
    }

    public void cleanAppsCacheForBelowM() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return;
        }
        // Invokes the first public method with this name, with Long.MAX_VALUE as the amount to
        // free and no observer. It returns after that first match whether or not the call threw.
        // If no method matches, nothing happens.
        Method[] methods = PackageManager.class.getMethods();
        for (Method method : methods) {
            // hidden API, only reachable through reflection
            if ("freeStorageAndNotify".equals(method.getName())) {
                long freeIdealStorage = Long.MAX_VALUE;
                try {
                    method.invoke(getApplication().getPackageManager(), freeIdealStorage, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    long cleanOptimizeSize(){
        return cleanOptimizeSize;
    }

    void setResultTitle(String title){
        this.resultTitle = title;
    }
    void setResultDesc(String desc){
        this.resultDesc = desc;
    }
    void setCleanOptimizeSize(long size){
        this.cleanOptimizeSize = size;
    }

    /**
     * Deletion runs on a plain thread with no completion signal back to callers. A failure on one
     * path is printed and the next path is still tried.
     */
    void clearFiles(final List<String> paths) {
        if (paths == null) {
            return;
        }

        selCachePathList = paths;

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : paths) {
                    try {
                        deleteRecursively(new File(path));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Children are deleted before their directory, because File.delete only removes empty
            // directories. Example: with a/b.log and a/c.jpg, b.log is removed, c.jpg is kept, and
            // a.delete() fails quietly, leaving a in place.
            private void deleteRecursively(File dir) {
                if (dir == null) {
                    return;
                }
                if (!dir.exists()) {
                    return;
                }
                if (dir.isDirectory()) {
                    File files[] = dir.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            if (file.exists()) {
                                deleteRecursively(file);
                            }
                        }
                        dir.delete();
                    } else {
                        try {
                            dir.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    final String extension;
                    try {
                        extension = FileUtils.getExtension(dir);
                        if (TextUtils.isEmpty(extension)
                                || "apk".equalsIgnoreCase(extension)
                                || "log".equalsIgnoreCase(extension)
                                || "cache".equalsIgnoreCase(extension)
                                || "thumb".equalsIgnoreCase(extension)
                                || "xml".equalsIgnoreCase(extension)) {
                            //only these files could be deleted automatically
                            dir.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }

    public void controlNotification() {
        // Turns notifications on only when they are off and the user has never changed the switch.
        // It then posts bus event 3 and starts the notification service.
        if (!AppSettings.isNotificationEnabled(getApplication()) && !AppSettings.isNotificationSwitchChanged(getApplication())) {
            AppSettings.setNotificationEnabled(getApplication(),true);
            RxBus.getDefault().post(RxEvent.of(3));
            NotificationService.start(getApplication());
        }
    }

    ArrayList<String> getClearableAppList(){
        ArrayList<String> clearableApps = new ArrayList<>();
        return clearableApps;
    }

    void executeInstalledAppScan() {
        // Resets both byte counters and the start time, then starts both use cases one after the
        // other.
        appCacheSize = 0;
        clearableSize = 0;
        scanningTime = System.currentTimeMillis();

        useCase.execute(new DisposableObserver<List<InstalledAppModel>>() {
            @Override
            public void onNext(List<InstalledAppModel> list) {
                // Each emitted list is deselected, and its sizes are added to appCacheSize, which
                // keeps growing across onNext calls until the next executeInstalledAppScan.
                for (InstalledAppModel model : list) {
                    model.setSelected(false);
                    appCacheSize += model.getSize();
                }
                totalJunkSizeLiveData.setValue(junkSize());
                appModelList = list;
                installedAppLiveData.setValue(list);
            }

            @Override
            public void onComplete() {
                isAppScanFinished = true;
                checkScanningFinish();
            }

            @Override
            protected void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed scan ends like a finished one, with what it found so far.
                onComplete();
            }
        }, null);
        fileScanUseCase.execute(new DisposableObserver<Clearable>() {
            private ArrayList<Clearable> apkFiles = new ArrayList<>();
            private ArrayList<Clearable> cacheFiles = new ArrayList<>();
            private ArrayList<Clearable> logFiles = new ArrayList<>();
            private ArrayList<Clearable> tempFiles = new ArrayList<>();
            private ArrayList<Clearable> thumbnailFiles = new ArrayList<>();
            private ArrayList<Clearable> emptyFiles = new ArrayList<>();

            @Override
            public void onNext(Clearable clearableItem) {
                // Types 1, 2 and 20 to 23 go to their lists. Any other type is only counted in
                // clearableSize below.
                switch (clearableItem.clearType()) {
                    case 1:
                        apkFiles.add(clearableItem);
                        break;
                    case 2: {
                        // A zero-size cache item is not stored. Instead it publishes the cache
                        // list gathered so far, and it is the only place cacheFileLiveData is set.
                        if (clearableItem.size() == 0) {
                            cacheFileLiveData.setValue(cacheFiles);
                        } else {
                            cacheFiles.add(clearableItem);
                        }
                        break;
                    }
                    case 20:
                        logFiles.add(clearableItem);
                        break;
                    case 21:
                        tempFiles.add(clearableItem);
                        break;
                    case 22:
                        thumbnailFiles.add(clearableItem);
                        break;
                    case 23:
                        emptyFiles.add(clearableItem);
                        break;
                }
                clearableSize += clearableItem.size();
                totalJunkSizeLiveData.setValue(junkSize());
            }

            @Override
            public void onComplete() {
                // On completion the apk list and four groups are published in a fixed order: log,
                // temporary, thumbnail, empty.
                apkLiveData.setValue(apkFiles);

                tempCacheLiveData.setValue(Arrays.asList(
                        new ClearableGroup(logFiles, app.getApplicationContext().getString(R.string.log_files)),
                        new ClearableGroup(tempFiles, app.getApplicationContext().getString(R.string.temporary_files)),
                        new ClearableGroup(thumbnailFiles, app.getApplicationContext().getString(R.string.thumbnail_files)),
                        new ClearableGroup(emptyFiles, app.getApplicationContext().getString(R.string.empty_files))
                ));

                isFileScanFinished = true;
                checkScanningFinish();
            }

            @Override
            public void onError(Throwable e) {
                // A failed scan ends like a finished one, with what it found so far.
                onComplete();
            }
        }, null);

    }

    void executeLargeFiles(LoaderManager loaderManager){
        // Results and completion are both delivered on the main thread. Loader 0 is destroyed only
        // on completion, not on error. The subscription is not kept, so onCleared does not dispose
        // it.
        LargeFileUseCase
                .load(loaderManager)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    largeFileLiveData.setValue(list);
                },Throwable::printStackTrace,
                        () -> {
                            loaderManager.destroyLoader(0);
                        });
    }

    LiveData<List<InstalledAppModel>> getInstalledLiveData() {
        return installedAppLiveData;
    }

    LiveData<List<Clearable>> getApkLiveData() {
        return apkLiveData;
    }

    LiveData<List<Clearable>> getTempCacheLiveData() {
        return tempCacheLiveData;
    }

    LiveData<List<Clearable>> getCacheFileLiveData() {
        return cacheFileLiveData;
    }

    LiveData<List<Clearable>> getLargeFileLiveData() {
        return largeFileLiveData;
    }

    LiveData<Boolean> getAppScanFinishLiveData() {
        return appScanFinishLiveData;
    }

    LiveData<Void> getOptimizeStartLiveData() {
        return cleanOptimizeLiveData;
    }

    void startCleanOptimize() {
        cleanOptimizeLiveData.setValue(null);
    }


    LiveData<Long> getTotalJunkLiveData() {
        return totalJunkSizeLiveData;
    }


    long junkSize() {
        return appCacheSize + clearableSize;
    }

    @Override
    protected void onCleared() {
        useCase.dispose();
        fileScanUseCase.dispose();
    }

    String getResultTitle(){
        return resultTitle;
    }
    String getResultDesc(){
        return resultDesc;
    }

    void updateCacheJunkSize() {

        // Uses the list last published by the app scan, and does nothing before the first one.
        List<InstalledAppModel> list = installedAppLiveData.getValue();
        if (list == null){
            return;
        }

        appCacheSize = 0L;

        for (InstalledAppModel model : list) {

            ApplicationInfo appInfo = model.getApplicationInfo();
            if (appInfo == null) {
                continue;
            }

            // Android O and later read cache bytes from StorageStatsManager synchronously. On
            // IOException the model keeps its earlier size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStatsManager statsManager = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageStats storageStats = null;
                try {
                    storageStats = statsManager.queryStatsForUid(appInfo.storageUuid, appInfo.uid);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (storageStats != null) {
                    model.setSize(storageStats.getCacheBytes());
                }
            } else {
                try {
                    final String packageName = appInfo.packageName;
                    PackageManager pm = app.getPackageManager();
                    Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                    // The reflective callback may arrive after this loop, so appCacheSize can add
                    // the app's previous size. The new size then only shows in the next call or
                    // the next rebinding.
                    getPackageSizeInfo.invoke(pm, packageName, new IPackageStatsObserver.Stub() {
                        @Override
                        public void onGetStatsCompleted(PackageStats pStatus, boolean succeeded) throws RemoteException {
                            if (pStatus != null) {
                                // Ignores stats reported for any package other than the one asked
                                // for.
                                if (ItemDiffer.areEqual(pStatus.packageName, packageName)) {
                                    model.setSize(pStatus.cacheSize);
                                }
                            }
                        }
                    });

                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }

            }
            appCacheSize += model.getSize();
        }

        // notify data changed
        installedAppLiveData.setValue(list);
        totalJunkSizeLiveData.setValue(junkSize());
    }
}
