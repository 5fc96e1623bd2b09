/*
 * Samples the CPU on an io() thread, either every two seconds after startMonitoring or once from
 * refresh, and posts the results to LiveData for the screen to observe. Each sample counts the
 * cpuN directories and reads each core's min, max and current frequency. It takes each core's load
 * as current over max, averages those loads into one usage figure and appends that figure to a
 * 20-entry history. The hardware name is fetched only while cpuModel is still unset.
 * stopMonitoring, also run from onCleared, ends the periodic sampling, and a later startMonitoring
 * starts a new one.
 */
package com.vellaria.speed.booster.deviceinfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.CpuInfoModel;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.system.SystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The CPU's cores and their frequencies (from sysfs), its model, core count and overall usage,
 * sampled every two seconds while monitoring; each core's frequency history is kept for the charts.
 */
public class CpuResultViewModel extends ViewModel {

    /**
     * Caps usageHistory, and is also the limit passed with every core frequency handed to the
     * history store.
     */
    private static final int HISTORY_SIZE = 20;
    /**
     * Matches whole names such as cpu0 or cpu12 only, so entries like cpufreq or cpuidle in the
     * same directory are not counted.
     */
    private static final Pattern CORE_DIR = Pattern.compile("cpu\\d+");

    /** Where the kernel lists the CPU cores. */
    static File cpuDir = new File("/sys/devices/system/cpu");

    private final App app;
    private final MutableLiveData<List<CpuInfoModel>> cpuInfos = new MutableLiveData<>();
    private final MutableLiveData<String> cpuModel = new MutableLiveData<>();
    private final MutableLiveData<Integer> coreCount = new MutableLiveData<>();
    private final MutableLiveData<Integer> usage = new MutableLiveData<>();
    /**
     * Guarded by this, because sample appends from io() threads while getUsageHistory copies it
     * out.
     */
    private final List<Integer> usageHistory = new ArrayList<>();
    /**
     * Null until the first startMonitoring; it is kept after disposal so that startMonitoring can
     * see that it must start again.
     */
    private Disposable monitor;

    @Inject
    CpuResultViewModel(App app) {
        this.app = app;
    }

    LiveData<List<CpuInfoModel>> getCpuInfosLiveData() {
        return cpuInfos;
    }

    LiveData<String> getCpuModelLiveData() {
        return cpuModel;
    }

    LiveData<Integer> getCoreCountLiveData() {
        return coreCount;
    }

    /** The overall CPU usage in percent. */
    public LiveData<Integer> getCpuUsage() {
        return usage;
    }

    /**
     * Returns a copy so that callers can iterate it while sample keeps appending.
     */
    synchronized List<Integer> getUsageHistory() {
        return new ArrayList<>(usageHistory);
    }

    void startMonitoring() {
        // Starts a new interval only when none is running, so repeated calls do not stack
        // samplers.
        if (monitor == null || monitor.isDisposed()) {
            // The initial delay of 0 takes the first sample at once, then one every two seconds.
            monitor = Observable.interval(0, 2, TimeUnit.SECONDS, Schedulers.io())
                    .subscribe(tick -> sample(), e -> { });
        }
    }

    /** Takes one sample now (in the background). */
    public void refresh() {
        Schedulers.io().scheduleDirect(this::sample);
    }

    void stopMonitoring() {
        if (monitor != null) {
            monitor.dispose();
        }
    }

    @Override
    protected void onCleared() {
        stopMonitoring();
    }

    private void sample() {
        if (cpuModel.getValue() == null) {
            // Blocks this background thread until the observable's first value, then posts that
            // value's second field.
            cpuModel.postValue(SystemProperties.observe("hardware").blockingFirst().second);
        }
        List<CpuInfoModel> cores = new ArrayList<>();
        int load = 0;
        // Cores whose cpufreq files are missing still get an entry, with 0 for each frequency they
        // lack.
        for (int i = 0; i < countCores(); i++) {
            String freq = "cpu" + i + "/cpufreq/";
            CpuInfoModel core = new CpuInfoModel(i, readMhz(freq + "cpuinfo_min_freq"),
                    readMhz(freq + "cpuinfo_max_freq"), readMhz(freq + "scaling_cur_freq"));
            cores.add(core);
            load += core.getCpuLoad();
            AppSettings.BatteryHistoryStore.addCpuFrequency(app, i, core.getCurrentFreq(), HISTORY_SIZE);
        }
        // Integer mean of the per-core loads, e.g. loads 50, 75 and 100 give 225 / 3 = 75; no
        // cores gives 0.
        int cpuUsage = cores.isEmpty() ? 0 : load / cores.size();
        synchronized (this) {
            usageHistory.add(cpuUsage);
            // Drops the oldest entry once a 21st is added, so the list never holds more than
            // HISTORY_SIZE values.
            if (usageHistory.size() > HISTORY_SIZE) {
                usageHistory.remove(0);
            }
        }
        // Posts the count only when it is unset or has changed, so observers are not notified with
        // the same number on every tick.
        if (coreCount.getValue() == null || coreCount.getValue() != cores.size()) {
            coreCount.postValue(cores.size());
        }
        cpuInfos.postValue(cores);
        usage.postValue(cpuUsage);
    }

    private static int countCores() {
        String[] names = cpuDir.list((dir, name) -> CORE_DIR.matcher(name).matches());
        // Falls back to the runtime's processor count when the directory cannot be listed or holds
        // no cpuN entries.
        return names == null || names.length == 0 ? Runtime.getRuntime().availableProcessors() : names.length;
    }

    /** Reads a frequency file (kHz) as MHz; 0 when the kernel does not expose it. */
    private static long readMhz(String path) {
        // The path is relative to cpuDir, e.g. cpu0/cpufreq/scaling_cur_freq.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(cpuDir, path)))) {
            // Integer division truncates, e.g. 1804800 kHz becomes 1804 MHz.
            return Long.parseLong(reader.readLine().trim()) / 1000;
        } catch (Exception e) {
            // Any failure yields 0: a missing or unreadable file, an empty file whose readLine is
            // null, or text that is not a number.
            return 0;
        }
    }
}
