/*
 * Shows live CPU details by observing four LiveData streams from CpuResultViewModel; the observers
 * are registered in onActivityCreated, and the view model's monitoring runs between onStart and
 * onStop. A core-count value rebuilds the per-core views: one speed row per core and one chart
 * card per two cores. Each CPU info list then fills those views by list position. It also tracks
 * the lowest base frequency and highest max frequency for a range label that is set once. Each
 * core's current frequency is appended to a per-core history, which is turned into percents of max
 * frequency for the card charts. Rows whose views have not been built yet are skipped.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.CpuChartBinding;
import com.vellaria.speed.booster.databinding.CpuSpeedItemBinding;
import com.vellaria.speed.booster.databinding.CpuUsageBinding;
import com.vellaria.speed.booster.model.CpuInfoModel;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CpuResultFragment extends BaseFragment implements Injectable {
    /**
     * Set on the first showFrequencyRange call, so the clock range label is written once per
     * fragment instance.
     */
    private boolean frequencyRangeShown = false;
    private CpuUsageBinding binding;
    /**
     * Position i of the CPU info list maps to coreViews[i] and to slot i % 2 of pairViews[i / 2].
     */
    private ArrayList<CpuSpeedItemBinding> coreViews = new ArrayList<>();
    private ArrayList<CpuChartBinding> pairViews = new ArrayList<>();
    /**
     * Replaced by each showCoreCount call; the initial 8 stands until the first core-count value
     * arrives.
     */
    private int coreCount = 8;
    /**
     * Keyed by the CPU index reported by CpuInfoModel, not by list position; each value holds
     * every frequency seen so far for that core.
     */
    private HashMap<Integer, ArrayList<Long>> frequencyHistory = new HashMap<>();
    private CpuResultViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Appends currFreq to the core's history and converts every entry to an integer percent of
     * maxFreq. For example, history [1000, 1500] with currFreq 2000 and maxFreq 2000 gives [50,
     * 75, 100].
     */
    private ArrayList<Integer> calcHistoryPercent(int cpuIndex, long currFreq, long maxFreq) {
        ArrayList<Long> historyFreqs = new ArrayList<>();
        if (frequencyHistory.containsKey(cpuIndex)) {
            historyFreqs.addAll(frequencyHistory.get(cpuIndex));
        } else{
            // Only on the first call for a core is the history seeded from the stored history;
            // later calls reuse the in-memory list.
            List<Long> diskHistoryFreq = AppSettings.BatteryHistoryStore.getHistory(getContext(), cpuIndex);
            historyFreqs.addAll(diskHistoryFreq);
        }

        historyFreqs.add(currFreq);
        // A fresh list is stored on every call, so the map holds the latest history for that core.
        frequencyHistory.put(cpuIndex, historyFreqs);

        ArrayList<Integer> freqPercents = new ArrayList<>();
        for (int i =0; i < historyFreqs.size(); i++) {
            // The cast truncates, so 1999 of 2000 gives 99. With maxFreq 0, the float division
            // gives Infinity, which casts to Integer.MAX_VALUE, or NaN when the value is also 0,
            // which casts to 0.
            freqPercents.add((int)(historyFreqs.get(i) * 100f / maxFreq));
        }

        return freqPercents;
    }

    /**
     * Empties both containers and both lists before inflating, so repeated calls do not pile up
     * views. Chart cards are added on even indexes only: 8 cores give 8 rows and 4 cards, and 5
     * cores give 5 rows and 3 cards.
     */
    private void setupCoreViews(int coreCount) {
        binding.lyCpuSpeed.removeAllViews();
        binding.lyCpuChart.removeAllViews();

        coreViews.clear();
        pairViews.clear();

        for (int i = 0; i < coreCount; i++) {
            CpuSpeedItemBinding coreBinding = CpuSpeedItemBinding.inflate(getLayoutInflater());
            // Zero width with weight 1 splits the row equally among all core items.
            LinearLayout.LayoutParams coreParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            coreParams.weight = 1.0f;
            coreParams.width = 0;
            binding.lyCpuSpeed.addView(coreBinding.getRoot(), coreParams);
            coreViews.add(coreBinding);

            if( 0 == i%2) {
                CpuChartBinding pairBinding = CpuChartBinding.inflate(getLayoutInflater());
                LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                chartParams.topMargin = DensityUtil.dpToPx(getContext(), 12);
                binding.lyCpuChart.addView(pairBinding.getRoot(), chartParams);
                pairViews.add(pairBinding);
            }
        }
    }

    /**
     * Values above 1000 MHz are shown in GHz with two decimals, so 2420 becomes "2.42GHz", while
     * exactly 1000 stays "1000MHz". String.format without a locale uses the default locale's
     * decimal separator.
     */
    private void showFrequencyRange(final long minFreq, final long maxFreq){
        if (!frequencyRangeShown) {
            frequencyRangeShown = true;
            String min = minFreq + "MHz";
            if (minFreq > 1000) {
                min = String.format("%.02fGHz", minFreq/1000f);
            }

            String max = maxFreq + "MHz";
            if (maxFreq > 1000) {
                max = String.format("%.02fGHz", maxFreq/1000f);
            }

            binding.tvClockRange.setText(String.format("%s - %s", min, max));
        }
    }

    private void showCpuModel(String model) {
        binding.tvCpuModel.setText(model);
    }

    /**
     * Rebuilding the views discards their previous text and progress until the next updateCpuInfo
     * call fills them again.
     */
    private void showCoreCount(Integer coreCount) {
        this.coreCount = coreCount;
        binding.tvCores.setText(String.valueOf(coreCount));
        setupCoreViews(coreCount);
    }

    private void showUsage(Integer usage) {
        binding.tvCpuUsage.setText(usage + "%");
        // The chart is redrawn from the view model's whole usage history, not from the single
        // usage value passed in.
        binding.chartCpuUsage.setData(viewModel.getUsageHistory());
    }

    public static CpuResultFragment newInstance() {
        return new CpuResultFragment();
    }

    /**
     * Null or empty lists are ignored. The minimum and maximum start from the first element and
     * are refined across all cores.
     */
    private void updateCpuInfo(List<CpuInfoModel> cpuInfoModels) {
        if (cpuInfoModels != null && !cpuInfoModels.isEmpty()) {
            try {
                long minFreq = cpuInfoModels.get(0).getBaseFreq();
                long maxFreq = cpuInfoModels.get(0).getMaxFreq();
                for (int i = 0; i < cpuInfoModels.size(); i++){
                    CpuInfoModel cpuInfo = cpuInfoModels.get(i);
                    if (cpuInfo.getBaseFreq() < minFreq) {
                        minFreq = cpuInfo.getBaseFreq();
                    }

                    if (cpuInfo.getMaxFreq() > maxFreq) {
                        maxFreq = cpuInfo.getMaxFreq();
                    }

                    // The list can be longer than the views built from the last core count, so
                    // only existing rows are filled.
                    if (i < coreViews.size()) {
                        coreViews.get(i).tvCpuName.setText("CPU" + cpuInfo.getCpuIndex());
                        coreViews.get(i).tvCpuFreq.setText(String.valueOf(cpuInfo.getCurrentFreq()));
                        // Frequencies are longs but the progress widget takes ints, so both values
                        // are cast.
                        coreViews.get(i).progressFreq.setMaxValue((int)cpuInfo.getMaxFreq());
                        coreViews.get(i).progressFreq.setProgress((int)cpuInfo.getCurrentFreq());
                    }

                    // i / 2 selects the card, and even or odd i selects the left or right slot;
                    // for example, i = 5 fills slot 1 of card 2.
                    if (i < pairViews.size() * 2) {
                        if (0 == i % 2) {
                            pairViews.get(i / 2).tvCpuIndex0.setText("CPU" + cpuInfo.getCpuIndex());
                            // The percent is current over max frequency: 1200 of 2400 shows "50%".
                            pairViews.get(i / 2).tvUsage0.setText((int)(cpuInfo.getCurrentFreq() * 100f / cpuInfo.getMaxFreq()) + "%");
                            pairViews.get(i / 2).tvMax0.setText(String.valueOf(cpuInfo.getMinFreq()));
                            pairViews.get(i / 2).tvSpeed0.setText(String.valueOf(cpuInfo.getCpuLoad()));
                            pairViews.get(i / 2).progressCpu0.setData(calcHistoryPercent(cpuInfo.getCpuIndex(),
                                    cpuInfo.getCurrentFreq(), cpuInfo.getMaxFreq()));
                        } else {
                            pairViews.get(i / 2).tvCpuIndex1.setText("CPU" + cpuInfo.getCpuIndex());
                            pairViews.get(i / 2).tvUsage1.setText((int)(cpuInfo.getCurrentFreq() * 100f / cpuInfo.getMaxFreq()) + "%");
                            pairViews.get(i / 2).tvMax1.setText(String.valueOf(cpuInfo.getMinFreq()));
                            pairViews.get(i / 2).tvSpeed1.setText(String.valueOf(cpuInfo.getCpuLoad()));
                            pairViews.get(i / 2).progressCpu1.setData(calcHistoryPercent(cpuInfo.getCpuIndex(),
                                    cpuInfo.getCurrentFreq(), cpuInfo.getMaxFreq()));
                        }
                    }
                }

                // Runs after the loop so the label covers every core, but only the first
                // successful update sets it.
                showFrequencyRange(minFreq, maxFreq);
            } catch (Exception e) {
                // Any exception ends this update at that point, leaving later cores and the range
                // label unset until the next value.
                e.printStackTrace();
            }
        }

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The observers use the fragment as lifecycle owner; the binding from onCreateView already
        // exists when they first fire.
        viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(CpuResultViewModel.class);
        viewModel.getCpuInfosLiveData().observe(this, this::updateCpuInfo);
        viewModel.getCpuModelLiveData().observe(this, this::showCpuModel);
        viewModel.getCoreCountLiveData().observe(this, this::showCoreCount);
        viewModel.getCpuUsage().observe(this, this::showUsage);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cpu_result_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // viewModel is assigned in onActivityCreated, which runs before onStart, so it is set
        // here.
        viewModel.startMonitoring();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping monitoring here pairs with onStart, so no updates are produced while the
        // fragment is stopped.
        viewModel.stopMonitoring();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
