/*
 * Abstract holder for a row that charts two cores. Fields ending in 0 belong to the first core and
 * those ending in 1 to the second, so code that updates one core must use the same suffix
 * throughout. The static inflate builds the row from view_chart_cpu_speed with the default binding
 * component. Its cast to this type holds only because that layout's binding class extends it.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Views of view_chart_cpu_speed: two cores side by side (index 0 and 1), each with its name,
 * share of the maximum, lowest frequency, load and frequency history chart.
 */
public abstract class CpuChartBinding extends ViewDataBinding {
    @NonNull
    public final ChartDotView progressCpu0;
    @NonNull
    public final ChartDotView progressCpu1;
    @NonNull
    public final CustomTextView tvCpuIndex0;
    @NonNull
    public final CustomTextView tvCpuIndex1;
    @NonNull
    public final CustomTextView tvMax0;
    @NonNull
    public final CustomTextView tvMax1;
    @NonNull
    public final CustomTextView tvSpeed0;
    @NonNull
    public final CustomTextView tvSpeed1;
    @NonNull
    public final CustomTextView tvUsage0;
    @NonNull
    public final CustomTextView tvUsage1;

    /**
     * Each pair is passed as 0, then 1. The ten views share just two types, so a slip in order
     * compiles but shows one core's data in the other core's column.
     */
    protected CpuChartBinding(Object bindingComponent, View root, int localFieldCount, ChartDotView progressCpu0,
            ChartDotView progressCpu1, CustomTextView tvCpuIndex0, CustomTextView tvCpuIndex1, CustomTextView tvMax0,
            CustomTextView tvMax1, CustomTextView tvSpeed0, CustomTextView tvSpeed1, CustomTextView tvUsage0,
            CustomTextView tvUsage1) {
        super(bindingComponent, root, localFieldCount);
        this.progressCpu0 = progressCpu0;
        this.progressCpu1 = progressCpu1;
        this.tvCpuIndex0 = tvCpuIndex0;
        this.tvCpuIndex1 = tvCpuIndex1;
        this.tvMax0 = tvMax0;
        this.tvMax1 = tvMax1;
        this.tvSpeed0 = tvSpeed0;
        this.tvSpeed1 = tvSpeed1;
        this.tvUsage0 = tvUsage0;
        this.tvUsage1 = tvUsage1;
    }

    /**
     * No parent is given and attachToRoot is false. The caller must add the returned root to a
     * container itself, and the root's layout params are not applied at inflation.
     */
    @NonNull
    public static CpuChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.view_chart_cpu_speed, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
