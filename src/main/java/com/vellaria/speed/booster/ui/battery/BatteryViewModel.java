/*
 * Runs the battery scan through the use case and exposes its results as LiveData. It also restores
 * and stores per-package selection flags, records a history of battery percents and stops the
 * processes of selected packages. startScan's observer pushes each batch of apps and gathers them
 * in selectedApps; completion or failure then marks the scan done no sooner than four seconds
 * after it began. resolveSelectedApps starts killing the selected packages on a background thread
 * and publishes the selected models with result texts. Selections load at construction, and
 * changes from updateSelection reach the store only when saveSelections is called.
 */
package com.vellaria.speed.booster.ui.battery;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.model.SelectableAppModel;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.usecase.BatteryUseCase;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BatteryViewModel extends AndroidViewModel{

    /**
     * Number of newest readings written to the history store.
     */
    private static final int PERCENT_HISTORY_COUNT = 30;
    /**
     * Shortest time, in ms, before the scan is reported done, however fast the use case finishes.
     */
    private static final long PROGRESS_SCAN_DURATION = 4000L;

    private BatteryUseCase useCase;
    private MutableLiveData<Integer> progress = new MutableLiveData<>();
    private MutableLiveData<List<BatteryUsageModel>> apps = new MutableLiveData<>();
    /**
     * Set to true when the scan is done; nothing here ever sets it to false.
     */
    private MutableLiveData<Boolean> scanning =  new MutableLiveData<>();

    private MutableLiveData<Integer> percent = new MutableLiveData<>();
    private MutableLiveData<Integer> remainingTime = new MutableLiveData<>();

    private MutableLiveData<List<BatteryUsageModel>> resultApps = new MutableLiveData<>();
    /**
     * Every model received during the current scan; cleared when a scan starts.
     */
    private List<BatteryUsageModel> selectedApps = new ArrayList<>();

    private String resultTitle;
    private String resultDesc;

    private long scanStartTime;

    /**
     * Package name to selected flag, restored into models as scans deliver them.
     */
    private Map<String, Boolean> selections;
    private ArrayList<Integer> recentPercents = new ArrayList<>();

    @Inject
    BatteryViewModel(App application, BatteryUseCase useCase) {
        super(application);
        this.useCase = useCase;
        loadSelections();
    }

    /**
     * Loads the stored history only while the in-memory list is empty. Nothing is added while
     * recording is off. Only the newest 30 are saved: with 31 entries, indices 1 to 30 are
     * written, though the in-memory list keeps all of them. The flush runs 2 s later.
     */
    private void recordPercent(int percent) {
        if(recentPercents == null || recentPercents.isEmpty()) {
            this.recentPercents = AppSettings.BatteryHistoryStore.load(App.getInstance());
        }

        if(!AppSettings.BatteryHistoryStore.isRecording(App.getInstance())){
            return;
        }

        recentPercents.add(percent);
        int size = recentPercents.size();
        if(size > PERCENT_HISTORY_COUNT){
            AppSettings.BatteryHistoryStore.save(App.getInstance(),
                    recentPercents.subList(size - PERCENT_HISTORY_COUNT, size));
        } else {
            AppSettings.BatteryHistoryStore.save(App.getInstance(), recentPercents);
        }

        ThreadUtils.postDelayed(() -> {
            AppSettings.BatteryHistoryStore.flush(App.getInstance());
        }, 2000);
    }

    @SuppressLint("CheckResult")
    private void collectSelectedPackages() {
        Observable.fromIterable(selectedApps)
                .filter(SelectableAppModel::isSelected)
                .map(RunningAppModel::getPackageName)
                .toList()
                .subscribe(pkgs -> killSelectedAppsAsync(pkgs),
                        t -> {
                        });
    }

    /**
     * load saved selections
     */
    private void loadSelections() {
        // A null result becomes an empty map, so updateSelection can always put into it.
        selections = SelectionStore.load();
        if(selections == null){
            selections = new HashMap<>();
        }
    }

    private void markScanDone(){
        scanning.setValue(true);
    }

    /**
     * mark scan done after the given delay
     */
    void autoScanningFinish(long delayed) {

        // A Handler built without a Looper argument uses the calling thread's Looper, so this must
        // run on a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            markScanDone();
        }, delayed);
    }

    /**
     * start scan
     */
    void startScan() {
        useCase.execute(new DisposableObserver<List<BatteryUsageModel>>() {

            @Override
            protected void onStart() {
                // Runs when the observer subscribes, before any batch arrives.
                scanStartTime = System.currentTimeMillis();
                selectedApps.clear();
            }

            @Override
            public void onNext(List<BatteryUsageModel> models) {
                if(models == null) {
                    return;
                }

                // restore saved selection
                for (BatteryUsageModel model : models) {
                    // Only packages with a stored flag are overridden; others keep the model's own
                    // value.
                    if(selections != null && selections.get(model.getPackageName()) != null) {
                        model.setSelected(selections.get(model.getPackageName()));
                    }
                }

                // push to holder
                apps.setValue(models);
                // Gathers batches across several onNext calls, while the apps LiveData holds only
                // the latest batch.
                selectedApps.addAll(models);
            }

            @Override
            public void onComplete() {
                long elapsed = System.currentTimeMillis() - scanStartTime;
                // For example, a scan that took 1500 ms waits 2500 ms more, and one that took 5000
                // ms finishes at once.
                long delay = Math.max(PROGRESS_SCAN_DURATION - elapsed, 0);
                // The Handler binds to the thread that delivers onComplete, which needs a Looper.
                new Handler().postDelayed(() -> markScanDone(), delay);
            }

            @Override
            public void onError(Throwable e) {
                // A failed scan ends like a finished one, with the apps found so far.
                onComplete();
            }

        }, null);
    }

    LiveData<List<BatteryUsageModel>> getApps(){
        return apps;
    }

    LiveData<Integer> getPercent() {
        return percent;
    }

    LiveData<Integer> getRemainingTime() {
        return remainingTime;
    }

    public ArrayList<Integer> getRecentPercents() {
        return recentPercents;
    }

    void saveSelections(){
        SelectionStore.save(selections);
    }

    void updateSelection(BatteryUsageModel model) {
        selections.put(model.getPackageName(),model.isSelected());
    }

    @SuppressLint("CheckResult")
    void resolveSelectedApps() {
        collectSelectedPackages();

        Observable.fromIterable(selectedApps)
                .filter(SelectableAppModel::isSelected)
                .toList()
                .subscribe(selects -> onSelectedAppsLoaded(selects),
                        t -> {
                        });
    }


    LiveData<List<BatteryUsageModel>> getResultApps() {
        return resultApps;
    }

    LiveData<Integer> getProgress(){
        return progress;
    }

    LiveData<Boolean> getScanning() {
        return scanning;
    }

    @Override
    protected void onCleared() {
        // Releases the use case's work when the view model is discarded.
        useCase.dispose();
    }

    boolean hasLoadedApps(){
        // True once any scan has delivered a non-null batch.
        return apps.getValue() != null;
    }

    /**
     * records the battery percent and estimates the remaining minutes
     */
    void onScanProgress(int percent) {
        recordPercent(percent);
        this.percent.setValue(percent);

        Random random = new Random();
        // Base of 1440 minutes, one day.
        int recentTime = 60 * 24;
        // nextInt(3) gives 0 to 2, so after subtracting 2 the value ranges from 1438 to 1440.
        int randomValue = random.nextInt(3) -2 + recentTime;

        // Scales by the battery percent and truncates: 1439 minutes at 50 percent gives 719.5,
        // stored as 719.
        int remainingMinutes = (int) ((float) randomValue  * percent / 100);
        remainingTime.setValue((remainingMinutes));
    }

    /**
     * publishes the result texts and the selected apps
     */
    private void onSelectedAppsLoaded(List<BatteryUsageModel> apps) {
        // Title and description are set before resultApps changes, so observers reacting to that
        // change read the new texts.
        setResultTitle(getApplication().getString(R.string.battery_result_title));
        setResultDesc(getApplication().getString(R.string.running_apps_num_format, apps.size()));

        resultApps.setValue(apps);
    }

    String getResultDesc() {
        return resultDesc;
    }

    void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    String getResultTitle() {
        return resultTitle;
    }

    void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }

    /**
     * kills the processes of the given packages in background
     */
    private void killSelectedAppsAsync(List<String> selects) throws Exception{
        // Runs the kill off the calling thread through ThreadUtils.
        ThreadUtils.execute(() -> killProcesses(selects));
    }

    private void killProcesses(List<String> selects) {
        BatteryUtils.killApps(getApplication(), selects);
    }

}
