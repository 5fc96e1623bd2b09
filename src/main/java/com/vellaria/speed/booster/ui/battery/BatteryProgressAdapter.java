/*
 * Shows apps as rows with name, icon and a bar giving each app's share of total process time. The
 * total comes from outside through setSumProcessTime, and until it is positive, rows show only
 * name and icon. Setting the total rebinds every row, so percentages follow the newest sum.
 */
package com.vellaria.speed.booster.ui.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.BatteryUsageItemBinding;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.ui.common.BaseBindingAdapter;
import com.vellaria.speed.booster.util.ItemDiffer;

public class BatteryProgressAdapter extends BaseBindingAdapter<BatteryUsageModel, BatteryUsageItemBinding> {

    /**
     * Stays 0 until set; while it is 0, bindItem leaves the bar and percent text at their layout
     * defaults.
     */
    private float sumProcessTime = 0;

    @Override
    protected boolean areItemsTheSame(BatteryUsageModel oldItem, BatteryUsageModel newItem) {
        // Rows are matched by package name.
        return ItemDiffer.areEqual(oldItem.getPackageName(), newItem.getPackageName());
    }

    @Override
    protected boolean areContentsTheSame(BatteryUsageModel oldItem, BatteryUsageModel newItem) {
        // Always false, so every matched row is rebound on each diff.
        return false;
    }

    @Override
    protected void bindItem(BatteryUsageItemBinding binding, BatteryUsageModel item) {
        Context context = binding.getRoot().getContext();
        binding.tvName.setText(item.getAppName());
        Glide.with(context)
                .load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.imgIcon);

        if(sumProcessTime > 0) {
            // Rounds the share to two decimals: process time 37 of a 300 total gives 12.333…,
            // times 100 gives 1233.3, rounded to 1233, divided by 100 gives 12.33.
            float percent = Math.round((float) (item.getProcessTime() * 100.0 / sumProcessTime) * 100) / 100f;
            // Any share under 1 percent, 0 included, is shown as 0.1.
            if(percent < 1){
                percent = 0.1f;
            }

            binding.progressBar.setProgress(percent);
            binding.tvPercent.setText(percent + "%");
        }
    }

    @NonNull
    @Override
    protected BatteryUsageItemBinding createBinding(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_battery_usage, parent, false);
    }

    public void setSumProcessTime(float sumProcessTime) {
        this.sumProcessTime = sumProcessTime;
        // Rebinds all rows so each recomputes its percent against the new total.
        notifyDataSetChanged();
    }
}
