/*
 * Reuses EditAppsUseCase's listing and keeps only the apps it marks selected, so the same picked,
 * unselected and game-category rules decide what counts as a game. The list is built anew at each
 * subscription because fromCallable defers the scan.
 */
package com.vellaria.speed.booster.domain;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.InstalledAppModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The user's games: the apps the edit list ticks.
 */
public class GameAppScanUseCase extends EditAppsUseCase {

    @Inject
    public GameAppScanUseCase(App app) {
        super(app);
    }

    @Override
    protected Observable<List<InstalledAppModel>> buildObservable(Object params) {
        return Observable.fromCallable(() -> {
            List<InstalledAppModel> games = new ArrayList<>();
            for (InstalledAppModel model : userApps()) {
                if (model.isSelected()) {
                    games.add(model);
                }
            }
            return games;
        });
    }
}
