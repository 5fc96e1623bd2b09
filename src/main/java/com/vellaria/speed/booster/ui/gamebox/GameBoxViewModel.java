/*
 * Holds the state behind the game-launcher screen: the installed-game list, the three featured
 * apps (preferred, last used, most used), and a cumulative boosted count. loadInstalledApps feeds
 * installedApps, then resolves the preferred game and calls loadUsageStats, which ranks the same
 * list by last-used and total usage time; usage ranking therefore needs installedApps to be
 * non-empty first. Each recordBoost increments an in-memory per-package launch counter that scales
 * the random boost amount. Selection edits are written to AppSettings on threadExecutor and then
 * trigger a fresh scan.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.core.util.ObjectsCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.domain.EditAppsUseCase;
import com.vellaria.speed.booster.domain.GameAppScanUseCase;
import com.vellaria.speed.booster.domain.UsageStatsUseCase;
import com.vellaria.speed.booster.domain.UsageStatusAppModel;
import com.vellaria.speed.booster.executor.ThreadExecutor;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.rx.scheduler.RxSchedulers;
import com.vellaria.speed.booster.util.AppInfoCache;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameBoxViewModel extends AndroidViewModel {

    private MutableLiveData<List<InstalledAppModel>> installedApps = new MutableLiveData<>();
    private MutableLiveData<List<InstalledAppModel>> editedApps = new MutableLiveData<>();
    private MutableLiveData<InstalledAppModel> mostUsedApp = new MutableLiveData<>();
    private MutableLiveData<InstalledAppModel> lastUsedApp = new MutableLiveData<>();
    private MutableLiveData<InstalledAppModel> preferredApp = new MutableLiveData<>();
    private MutableLiveData<Integer> boostedCount = new MutableLiveData<>();

    /**
     * Set through setSelectedApp and written as the single selected game only when a selection is
     * saved.
     */
    private InstalledAppModel selectedApp;
    /**
     * Per-package launch counts kept only for this ViewModel's lifetime; nothing here persists
     * them.
     */
    private Map<String, Integer> launchCounts = new HashMap<>();
    /**
     * Running total of every boostPercent since the ViewModel was created, published through
     * boostedCount.
     */
    private int boostProgress = 0;
    /**
     * The latest single increment; getBoostProgress reports a third of it.
     */
    private int boostPercent = 0;

    private GameAppScanUseCase gameAppScanUseCase;
    private EditAppsUseCase editUseCase;
    private UsageStatsUseCase usageStatsUseCase;
    private ThreadExecutor threadExecutor;
    private AppInfoCache appInfoCache;

    @Inject
    public GameBoxViewModel(@NonNull App application,
                            ThreadExecutor threadExecutor,
                            GameAppScanUseCase gameAppScanUseCase,
                            EditAppsUseCase editUseCase,
                            UsageStatsUseCase usageStatsUseCase,
                            AppInfoCache appInfoCache) {
        super(application);
        this.gameAppScanUseCase = gameAppScanUseCase;
        this.editUseCase = editUseCase;
        this.usageStatsUseCase = usageStatsUseCase;
        this.threadExecutor = threadExecutor;
        this.appInfoCache = appInfoCache;

    }


    /**
     * Later launches of the same app yield smaller amounts. Example: with nextInt returning 40,
     * the first launch (count 1) gives (40+20)/1 = 60, and the second launch of that package gives
     * 60/2 = 30; the total moves from 0 to 60 to 90.
     */
    private void updateBoostProgress(int launchCount) {
        boostPercent = (new Random().nextInt(100) + 20) / launchCount;
        boostProgress += boostPercent;
        boostedCount.setValue(boostProgress);
    }


    /**
     * Packages are split by isSelected into two sets, so duplicate names collapse; the separate
     * single selectedApp is saved only when one was set. It ends with a rescan so installedApps
     * reflects the saved choice.
     */
    private void saveAppSelection(List<InstalledAppModel> data) {
        List<String> selectedList = new ArrayList<>();
        List<String> unSelectedList = new ArrayList<>();

        for (InstalledAppModel app : data) {
            if (app.isSelected()) {
                selectedList.add(app.getPackageName());
            } else {
                unSelectedList.add(app.getPackageName());
            }
        }
        AppSettings.GameSettings.saveSelectedGames(getApplication(), new HashSet<>(selectedList));
        AppSettings.GameSettings.saveUnselectedGames(getApplication(), new HashSet<>(unSelectedList));
        if (selectedApp != null) {
            AppSettings.GameSettings.saveSelectedGame(getApplication(), selectedApp.getPackageName());
        }
        loadInstalledApps();
    }

    /**
     * An empty preference clears slot one; a preference with no matching package also publishes
     * null; with no list loaded yet, preferredApp is left unchanged.
     */
    private void resolvePreferredApp() {
        List<InstalledAppModel> apps = installedApps.getValue();
        String prefer = AppSettings.GameSettings.getPreferredGame(getApplication());
        if (TextUtils.isEmpty(prefer)) {
            preferredApp.setValue(null);
            return;
        }

        InstalledAppModel selectedApp = null;
        if (apps != null) {
            for (InstalledAppModel app : apps) {
                if (ObjectsCompat.equals(app.getPackageName(), prefer)) {
                    selectedApp = app;
                    break;
                }
            }
            preferredApp.setValue(selectedApp);
        }
    }

    /**
     * A null list is ignored; otherwise saving runs on threadExecutor, off the caller's thread.
     */
    public void updateApps(List<InstalledAppModel> data) {
        if (data == null) {
            return;
        }
        threadExecutor.execute(() -> saveAppSelection(data));
    }

    void setSelectedApp(InstalledAppModel selectedApp) {
        this.selectedApp = selectedApp;
    }

    public LiveData<List<InstalledAppModel>> getInstalledApps() {
        return installedApps;
    }

    public LiveData<List<InstalledAppModel>> getEditedApps() {
        return editedApps;
    }

    public LiveData<InstalledAppModel> getPreferredApp() {
        return preferredApp;
    }

    public LiveData<InstalledAppModel> getLastUsedApp() {
        return lastUsedApp;
    }

    public LiveData<InstalledAppModel> getMostUsedApp() {
        return mostUsedApp;
    }

    /**
     * With boostPercent 60 this returns 20; integer division drops the remainder, so 59 gives 19.
     */
    int getBoostProgress() {
        return boostPercent / 3;
    }

    public LiveData<Integer> getBoostedCount() {
        return boostedCount;
    }

    /**
     * Disposing first drops any scan still running, so only the newest scan's result reaches
     * installedApps.
     */
    void loadInstalledApps() {

        gameAppScanUseCase.dispose();
        gameAppScanUseCase.execute(new DisposableObserver<List<InstalledAppModel>>() {
            @Override
            public void onNext(List<InstalledAppModel> apps) {
                installedApps.setValue(apps);

                // The preferred-game lookup and usage ranking both read installedApps, so they
                // must run after it is set.
                resolvePreferredApp();

                loadUsageStats();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, null);
    }



    /**
     * Same pattern as loadInstalledApps but for editedApps; its usage-stats call still ranks
     * installedApps, not the edited list.
     */
    void loadEditedApps() {
        editUseCase.execute(new DisposableObserver<List<InstalledAppModel>>() {
            @Override
            public void onNext(List<InstalledAppModel> apps) {
                editedApps.setValue(apps);
                loadUsageStats();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, null);
    }


    /**
     * Collects package names of installed non-system apps, excluding this app's own package, and
     * passes them to BatteryUtils.updateUserApps on another thread. A subscription error is
     * ignored, and an exception thrown while listing packages is recorded to Crashlytics.
     */
    void scanInstalledGames() {
        try {
            Observable.fromIterable(getApplication()
                    .getPackageManager()
                    .getInstalledPackages(PackageManager.GET_META_DATA))
                    .map(info -> info.applicationInfo)
                    .filter(info -> !ObjectsCompat.equals(info.packageName, "com.vellaria.speed.booster")
                            && ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0))
                    .map(info -> info.packageName)
                    .toList()
                    .toObservable()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(list -> ThreadUtils.execute(() -> BatteryUtils.updateUserApps(App.getInstance(), list)), e -> {
                    });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    void recordBoost(InstalledAppModel model) {
        // A missing entry counts as zero, so the first launch of a package stores 1 and divides
        // the boost by 1.
        Integer count = launchCounts.get(model.getPackageName());
        if (count == null) {
            count = 0;
        }

        launchCounts.put(model.getPackageName(), ++count);
        updateBoostProgress(count);

        // The package is also recorded in appInfoCache and persisted as a launched game in
        // AppSettings.
        appInfoCache.record(model.getPackageName());
        AppSettings.GameSettings.recordLaunchedGame(getApplication(), model.getPackageName());
    }



    @SuppressLint("NewApi")
    void loadUsageStats() {
        List<InstalledAppModel> apps = installedApps.getValue();
        if (apps == null || apps.isEmpty()) {
            return;
        }
        // Any earlier query is disposed so a slower stale result cannot overwrite the featured
        // slots.
        usageStatsUseCase.dispose();
        usageStatsUseCase.execute(new DisposableObserver<List<UsageStatusAppModel>>() {
            @Override
            public void onNext(List<UsageStatusAppModel> usageStats) {
                // Without usage access there is no usage to rank.
                if (usageStats.isEmpty()) {
                    return;
                }
                // The comparator ranks the larger lastUsedTime higher, so max yields the most
                // recently used app.
                UsageStatusAppModel lastUsed = Collections.max(usageStats, (lhs, rhs) -> {
                    if (rhs.getLastUsedTime() - lhs.getLastUsedTime() < 0) {
                        return 1;
                    } else if (rhs.getLastUsedTime() - lhs.getLastUsedTime() > 0) {
                        return -1;
                    }
                    return 0;
                });
                lastUsedApp.setValue(lastUsed.getAppModel());
                // Same ordering on getTotalUsedTime, so max yields the app with the greatest total
                // usage; ties keep whichever max finds first.
                UsageStatusAppModel mostUsed = Collections.max(usageStats, (lhs, rhs) -> {
                    if (rhs.getTotalUsedTime() - lhs.getTotalUsedTime() < 0) {
                        return 1;
                    } else if (rhs.getTotalUsedTime() - lhs.getTotalUsedTime() > 0) {
                        return -1;
                    }
                    return 0;
                });
                mostUsedApp.setValue(mostUsed.getAppModel());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, apps);
    }
}
