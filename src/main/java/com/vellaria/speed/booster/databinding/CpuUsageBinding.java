/*
 * Abstract holder for the seventeen views of the CPU result screen: eight layouts, eight
 * CustomTextViews and one ChartDotView. A concrete subclass resolves the views and passes them in,
 * and the base only keeps them. Nothing here binds data, so every text, the chart and any rows are
 * set through these fields by the code holding the binding. lyCpuSpeed and lyCpuChart are typed as
 * LinearLayout, so callers can add child views to them directly.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.view.ChartDotView;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Views of fragment_cpu_result_info: usage and its chart, CPU model, core count, clock range and
 * the rows of core speeds and core charts.
 */
public abstract class CpuUsageBinding extends ViewDataBinding {
    @NonNull
    public final ChartDotView chartCpuUsage;
    @NonNull
    public final LinearLayout lyCpuChart;
    @NonNull
    public final LinearLayout lyCpuSpeed;
    @NonNull
    public final RelativeLayout lyClockInfo;
    @NonNull
    public final RelativeLayout lyCores;
    @NonNull
    public final RelativeLayout lyCpuModel;
    @NonNull
    public final LinearLayout lyTitles;
    @NonNull
    public final RelativeLayout lyUsage;
    @NonNull
    public final FrameLayout lyUsageChart;
    @NonNull
    public final CustomTextView tvClockRange;
    @NonNull
    public final CustomTextView tvClockRangeTitle;
    @NonNull
    public final CustomTextView tvCores;
    @NonNull
    public final CustomTextView tvCoresTitle;
    @NonNull
    public final CustomTextView tvCpuModel;
    @NonNull
    public final CustomTextView tvCpuTitle;
    @NonNull
    public final CustomTextView tvCpuUsage;
    @NonNull
    public final CustomTextView tvUsage;

    /**
     * The views arrive in the order the fields are declared. Eight are CustomTextView, three are
     * LinearLayout and four are RelativeLayout, so a reordered argument of the same type compiles
     * and puts a view in the wrong field. localFieldCount goes unchanged to ViewDataBinding.
     */
    protected CpuUsageBinding(Object bindingComponent, View root, int localFieldCount, ChartDotView chartCpuUsage,
            LinearLayout lyCpuChart, LinearLayout lyCpuSpeed, RelativeLayout lyClockInfo, RelativeLayout lyCores,
            RelativeLayout lyCpuModel, LinearLayout lyTitles, RelativeLayout lyUsage, FrameLayout lyUsageChart,
            CustomTextView tvClockRange, CustomTextView tvClockRangeTitle, CustomTextView tvCores,
            CustomTextView tvCoresTitle, CustomTextView tvCpuModel, CustomTextView tvCpuTitle,
            CustomTextView tvCpuUsage, CustomTextView tvUsage) {
        super(bindingComponent, root, localFieldCount);
        this.chartCpuUsage = chartCpuUsage;
        this.lyCpuChart = lyCpuChart;
        this.lyCpuSpeed = lyCpuSpeed;
        this.lyClockInfo = lyClockInfo;
        this.lyCores = lyCores;
        this.lyCpuModel = lyCpuModel;
        this.lyTitles = lyTitles;
        this.lyUsage = lyUsage;
        this.lyUsageChart = lyUsageChart;
        this.tvClockRange = tvClockRange;
        this.tvClockRangeTitle = tvClockRangeTitle;
        this.tvCores = tvCores;
        this.tvCoresTitle = tvCoresTitle;
        this.tvCpuModel = tvCpuModel;
        this.tvCpuTitle = tvCpuTitle;
        this.tvCpuUsage = tvCpuUsage;
        this.tvUsage = tvUsage;
    }
}
