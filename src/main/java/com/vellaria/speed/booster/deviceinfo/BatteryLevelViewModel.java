/*
 * Samples the battery charge on a repeating subscription and publishes each raw status. It also
 * keeps a history of percentages and saves the latest 40 of them to app settings on every sample.
 * startSampling and stopSampling bracket the subscription, and onCleared disposes it when the view
 * model is discarded.
 */
package com.vellaria.speed.booster.deviceinfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.v;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.BatteryStatus;
import com.vellaria.speed.booster.rx.transformer.RxSchedulers;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.util.BatteryUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BatteryLevelViewModel extends ViewModel {

    private App app;

    private v<BatteryStatus> levelLiveData = new v<>();
    private Disposable subscription;
    /**
     * Grows by one entry per sample; only its last 40 entries are saved.
     */
    private ArrayList<Integer> levelHistory = new ArrayList<>();

    @Inject
    BatteryLevelViewModel(App app) {
        this.app = app;
    }

    private void onTimerTick(Long tick) throws Exception {
        sampleLevel();
    }

    private void recordLevel(int level) {
        levelHistory.add(level);

        // only the latest samples are stored
        int historySize = 40;
        int size = levelHistory.size();
        // With 45 samples, subList(5, 45) saves the newest 40; with 40 or fewer, the whole list is
        // saved.
        if (size > historySize) {
            AppSettings.BatteryHistoryStore.saveBatteryHistory(App.getInstance(),
                    levelHistory.subList(size - historySize, size));
        } else {
            AppSettings.BatteryHistoryStore.saveBatteryHistory(App.getInstance(),
                    levelHistory);
        }
    }

    public LiveData<BatteryStatus> getLevelLiveData() {
        return levelLiveData;
    }

    public ArrayList<Integer> getLevelHistory() {
        return levelHistory;
    }

    public void sampleLevel() {
        BatteryStatus s = new BatteryStatus(BatteryUtils.getBatteryScale(app), BatteryUtils.getBatteryLevel(app));
        // Scale is the full-charge reading, so level 37 on scale 50 gives 3700.0 / 50 = 74. The
        // float math means the scaling happens before the int cast truncates.
        int percent = (int) (s.getLevel() * 100.0f / s.scale);
        levelLiveData.q(s);
        recordLevel(percent);
    }

    public void startSampling() {

        // Disposes any running subscription first, so repeated starts never leave two
        // subscriptions feeding samples.
        stopSampling();

        // Each value delivered goes through onTimerTick to sampleLevel.
        subscription = f.d.b0.interval(0, 3000, TimeUnit.MILLISECONDS, f.d.s0.d.a_2.b())
                .compose(RxSchedulers.applySchedulers())
                .subscribe((s) -> onTimerTick(s));
    }

    public void stopSampling() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
