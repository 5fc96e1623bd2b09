/*
 * Holds the main screen's observable state: battery-status values for internal and external
 * storage, a float progress, a permission-required flag and a pair of longs from the memory
 * monitor. Setters and stream callbacks write into private MutableLiveData fields, and the
 * package-private getters hand them out read-only as LiveData. Construction subscribes to
 * PermissionEvent on the RxBus, and observeMemory starts a MemoryMonitor stream whose items land
 * in the boost result. Both subscriptions are disposed in onCleared, so the view model owns their
 * lifetime.
 */
package com.vellaria.speed.booster.ui.main;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.NotificationRepository;
import com.vellaria.speed.booster.model.AppInfo;
import com.vellaria.speed.booster.model.BatteryStatus;
import com.vellaria.speed.booster.rx.event.PermissionEvent;
import com.vellaria.speed.booster.rx.scheduler.RxSchedulers;
import com.vellaria.speed.booster.usecase.MemoryMonitor;

import com.common.rx.bus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class MainViewModel extends ViewModel {

    private MutableLiveData<BatteryStatus> internalStorage;
    private MutableLiveData<BatteryStatus> externalStorage;
    private MutableLiveData<Float> progress;
    private MutableLiveData<Boolean> permissionRequired;
    private MutableLiveData<Pair<Long,Long>> boostResult;

    private Disposable memorySubscription;
    private Disposable eventSubscription;

    @Inject
    MainViewModel() {
        internalStorage = new MutableLiveData<>();
        externalStorage = new MutableLiveData<>();
        progress = new MutableLiveData<>();
        permissionRequired = new MutableLiveData<>();
        boostResult = new MutableLiveData<>();

        // The subscriber captures this view model, so the handle is kept for onCleared to dispose.
        eventSubscription = RxBus.getDefault().toObservable(PermissionEvent.class).compose(RxSchedulers.applyMainThread()).subscribe(
                this::onPermissionEvent);
    }

    private void onPermissionEvent(PermissionEvent event) throws Exception{
        // Only type 0 raises the flag; other types are ignored, and nothing here ever sets it back
        // to false.
        if (event.type == 0){
           permissionRequired.setValue(Boolean.TRUE);
        }

    }

    /**
     * The raw Pair goes unchecked into the Pair<Long,Long> LiveData; because setValue is used,
     * each item must arrive on the main thread.
     */
    private void postBoostResult(Pair pair) throws Exception{
        boostResult.setValue(pair);
    }

    LiveData<Float> getProgress() {
        return progress;
    }

    LiveData<BatteryStatus> getExternalStorage() {
        return externalStorage;
    }

    /**
     * Not backed by a field here; each call returns whatever LiveData the NotificationRepository
     * singleton currently holds.
     */
    LiveData<List<AppInfo>> getRunningApps() {
        return NotificationRepository.getInstance().getNotifications();
    }

    LiveData<BatteryStatus> getInternalStorage() {
        return internalStorage;
    }

    LiveData<Boolean> getPermissionRequired() {
        return permissionRequired;
    }

    LiveData<Pair<Long,Long>>  getBoostResult() {
        return boostResult;
    }

    public void observeMemory(){
        // Disposing first means repeated calls keep at most one memory subscription alive.
        disposeMemoryObserver();

        memorySubscription = MemoryMonitor.observe().compose(RxSchedulers.applySchedulers()).subscribe(
                this::postBoostResult);
    }

    public void disposeMemoryObserver() {
        if (memorySubscription != null && !memorySubscription.isDisposed()){
            memorySubscription.dispose();
            // The reference is cleared only when it was still live; an already disposed handle
            // stays until the next observeMemory replaces it.
            memorySubscription = null;
        }
    }

    void setProgress(Float temp) {
        progress.setValue(temp);
    }

    void setExternalStorage(BatteryStatus storageInfo) {
        externalStorage.setValue(storageInfo);
    }

    void setInternalStorage(BatteryStatus storageInfo) {
        internalStorage.setValue(storageInfo);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // The bus subscription was made in the constructor, so it is normally present here.
        if (eventSubscription != null && !eventSubscription.isDisposed()){
            eventSubscription.dispose();
        }

        disposeMemoryObserver();
    }
}
