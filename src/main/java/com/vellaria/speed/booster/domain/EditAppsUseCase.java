/*
 * Lists every installed app that AppUtils.isOtherUserApp accepts. Each app is marked selected if
 * the user picked it, or if its category is game and the user has not unselected it. The scan runs
 * only when the observable is subscribed, because fromCallable defers it. userApps is protected so
 * that GameAppScanUseCase can reuse the same marking.
 */
package com.vellaria.speed.booster.domain;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.usecase.UseCase;
import com.vellaria.speed.booster.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * All user apps, each ticked when it counts as a game: picked by the user, or a game by its
 * category unless the user took it out.
 */
public class EditAppsUseCase extends UseCase<List<InstalledAppModel>, Object> {

    protected final App app;

    @Inject
    public EditAppsUseCase(App app) {
        this.app = app;
    }

    @Override
    protected Observable<List<InstalledAppModel>> buildObservable(Object params) {
        return Observable.fromCallable(this::userApps);
    }

    protected List<InstalledAppModel> userApps() {
        PackageManager pm = app.getPackageManager();
        Set<String> selected = AppSettings.GameSettings.getSelectedGames(app);
        Set<String> unselected = AppSettings.GameSettings.getUnselectedGames(app);
        List<InstalledAppModel> apps = new ArrayList<>();
        // Flag 0 asks for the basic info of every installed package; each one that isOtherUserApp
        // rejects is skipped.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (!AppUtils.isOtherUserApp(app, info)) {
                continue;
            }
            InstalledAppModel model = new InstalledAppModel(info, String.valueOf(pm.getApplicationLabel(info)), 0);
            // A package in the selected set is ticked even if it is also in the unselected set;
            // the unselected set only cancels the category rule.
            model.setSelected(selected.contains(info.packageName)
                    || (isGame(info) && !unselected.contains(info.packageName)));
            apps.add(model);
        }
        return apps;
    }

    private static boolean isGame(ApplicationInfo info) {
        // ApplicationInfo.category exists only from API 26, so on older releases no app counts as
        // a game by category.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && info.category == ApplicationInfo.CATEGORY_GAME;
    }
}
