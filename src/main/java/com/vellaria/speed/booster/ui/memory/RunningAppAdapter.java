/*
 * Adapter over RunningAppModel rows. The selected flag lives on each model, so ticks survive
 * rebinding and getSelectedItems only has to filter the items. A row tap flips its flag and
 * redraws that row; selectAll sets every flag and redraws the whole list.
 */
package com.vellaria.speed.booster.ui.memory;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.RunningAppItemBinding;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.ui.common.BaseBindingAdapter;
import com.vellaria.speed.booster.util.ItemDiffer;

import java.util.ArrayList;
import java.util.List;

/**
 * The running apps with the memory they hold; a tap ticks or unticks one.
 */
class RunningAppAdapter extends BaseBindingAdapter<RunningAppModel, RunningAppItemBinding> {

    List<RunningAppModel> getSelectedItems() {
        List<RunningAppModel> selected = new ArrayList<>();
        // If no list has been set yet, the selection is empty instead of failing.
        if (items != null) {
            for (RunningAppModel item : items) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    void selectAll(boolean selected) {
        for (RunningAppModel item : items) {
            item.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    @Override
    protected boolean areItemsTheSame(RunningAppModel oldItem, RunningAppModel newItem) {
        // Rows are matched by package name.
        return ItemDiffer.areEqual(oldItem.getPackageName(), newItem.getPackageName());
    }

    @Override
    protected boolean areContentsTheSame(RunningAppModel oldItem, RunningAppModel newItem) {
        // Contents always count as changed, so a matching row is always rebound and picks up its
        // current tick.
        return false;
    }

    @Override
    protected void bindItem(RunningAppItemBinding binding, RunningAppModel item) {
        binding.setItem(item);
        binding.tvName.setText(item.getAppName());
        binding.tvPercent.setText(Formatter.formatFileSize(binding.getRoot().getContext(), item.getMemorySize()));
        Glide.with(binding.imgIcon).load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon)).into(binding.imgIcon);
    }

    @NonNull
    @Override
    protected RunningAppItemBinding createBinding(ViewGroup parent) {
        RunningAppItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_running_app, parent, false);
        // The listener is set once per binding and reads the bound item at tap time, so a recycled
        // view acts on the app it currently shows.
        binding.getRoot().setOnClickListener(v -> {
            RunningAppModel item = binding.getItem();
            item.switchSelect();
            // Only the tapped row is redrawn, at the item's current index.
            notifyItemChanged(indexOf(item));
        });
        return binding;
    }
}
