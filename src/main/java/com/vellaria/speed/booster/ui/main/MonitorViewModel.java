/*
 * Holds the LiveData for the memory screen and keeps two subscriptions that the model owns. The
 * constructor subscribes to BusEvent on the bus, and an event of type 0 sets finishedData to true.
 * refresh() drops any earlier memory subscription and starts a new one whose pairs are posted into
 * memoryData. The info, detail and progress setters use setValue, so callers must be on the main
 * thread. onCleared releases the event subscription and the refresh subscription. The process list
 * is read straight from the DAO.
 */
package com.vellaria.speed.booster.ui.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Pair;

import com.vellaria.lib.bus.RxBus;
import com.vellaria.speed.booster.ProManager;
import com.vellaria.speed.booster.task.MemoryMonitor;
import com.vellaria.speed.booster.model.MemoryInfo;
import com.vellaria.speed.booster.model.ProcessInfo;
import com.vellaria.speed.booster.rx.RxSchedulers;
import com.vellaria.speed.booster.rx.event.BusEvent;
import com.vellaria.speed.booster.rx.scheduler.MainThreadScheduler;

import java.util.List;

public class MonitorViewModel extends ViewModel {

    private MutableLiveData<MemoryInfo> infoData = new MutableLiveData<>();

    private MutableLiveData<MemoryInfo> detailData = new MutableLiveData<>();

    private MutableLiveData<Float> progressData = new MutableLiveData<>();

    private MutableLiveData<Boolean> finishedData = new MutableLiveData<>();

    private MutableLiveData<Pair<Long, Long>> memoryData = new MutableLiveData<>();

    private io.a.c.c refreshSubscription;

    private io.a.c.c eventSubscription;

    @javax.a.a_2
    MonitorViewModel() {

        // The event subscription is made once, when the model is built, and lasts until onCleared.
        eventSubscription = RxBus.getDefault().toObservable(BusEvent.class)
                .a(MainThreadScheduler.get())
                .j((io.a.f.g<BusEvent>) event -> onBoostEvent(event));

    }

    private void onBoostEvent(BusEvent event) throws Exception {
        // Only event type 0 is acted on; all other types are ignored, and nothing shown ever sets
        // finishedData back to false.
        if (event.type == 0) {
            finishedData.setValue(true);
        }
    }

    public void refresh() {
        // Cancelling first keeps repeated refresh() calls from stacking memory subscriptions.
        cancelRefresh();

        refreshSubscription = MemoryMonitor.observeMemory()
                .a(RxSchedulers.background())
                .j((io.a.f.g<Pair>) memoryInfo -> onMemoryUpdated(memoryInfo));
    }

    private void onMemoryUpdated(Pair memoryInfo) throws Exception {

        // Updates arrive on a background thread, so the value is posted to the main thread.
        memoryData.postValue(memoryInfo);
    }

    public void cancelRefresh() {
        // refreshSubscription is set to null only when n_() returns false; otherwise the old
        // reference stays until the next refresh replaces it.
        if (refreshSubscription != null && !refreshSubscription.n_()) {
            refreshSubscription.t_();

            refreshSubscription = null;
        }
    }

    /**
     * setValue, unlike the postValue used for memory updates, must run on the main thread.
     */
    void setInfoData(MemoryInfo data) {
        infoData.setValue(data);
    }

    LiveData<MemoryInfo> getInfoData() {
        return infoData;
    }

    void setDetailData(MemoryInfo data) {
        detailData.setValue(data);
    }

    LiveData<MemoryInfo> getDetailData() {
        return detailData;
    }

    void setProgressData(Float progress) {
        progressData.setValue(progress);
    }

    LiveData<Float> getProgressData() {
        return progressData;
    }

    LiveData<Boolean> getFinishedData() {
        return finishedData;
    }

    LiveData<Pair<Long, Long>> getMemoryData() {
        return memoryData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();


        if (eventSubscription != null && !eventSubscription.n_()) {
            eventSubscription.t_();
        }
        cancelRefresh();
    }

    LiveData<List<ProcessInfo>> getProcessList() {
        // The DAO's LiveData is returned as is, not cached here, so each call asks the DAO again.
        return ProManager.getDao().getAllProcesses();
    }

}
