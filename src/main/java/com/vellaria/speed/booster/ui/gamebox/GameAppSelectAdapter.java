/*
 * Shows installed apps as a selectable list. Each row binds an InstalledAppModel's name, its icon
 * and a checked or unchecked tag. Tapping a row flips that model's selection, redraws the row and
 * passes the model to the listener given at construction. The selection is kept on the models
 * themselves, so getSelectedItems finds it by filtering the current item list instead of tracking
 * a separate set.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.AppItemBindingBase;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.SelectableAppModel;
import com.vellaria.speed.booster.ui.common.BaseBindingAdapter;
import com.vellaria.speed.booster.ui.common.ItemClickListener;
import com.vellaria.speed.booster.util.ItemDiffer;

import java.util.ArrayList;
import java.util.List;

public class GameAppSelectAdapter extends BaseBindingAdapter<InstalledAppModel, AppItemBindingBase> {


    /**
     * May be null; a tap then only flips the selection and redraws the row.
     */
    private ItemClickListener<InstalledAppModel> listener;

    public GameAppSelectAdapter(ItemClickListener<InstalledAppModel> listener) {
        this.listener = listener;
    }

    @Override
    protected boolean areItemsTheSame(InstalledAppModel oldItem, InstalledAppModel newItem) {
        return ItemDiffer.areEqual(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(InstalledAppModel oldItem, InstalledAppModel newItem) {
        // Reports every matched pair as changed in content, so a kept item is never treated as
        // unchanged by the comparison.
        return false;
    }

    @Override
    protected void bindItem(AppItemBindingBase binding, InstalledAppModel item) {
        binding.setItem(item);
        binding.tvAppName.setText(item.getAppName());

        // Glide loads the icon from the ApplicationInfo and shows the system default app icon
        // until it arrives.
        Glide.with(binding.getRoot().getContext())
                .load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.imgIcon);

        // The tag follows the model's selected flag, so it changes when the row is rebound after a
        // tap.
        binding.imgTag.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.check);
    }

    public List<InstalledAppModel> getItems() {
        return items;
    }

    @NonNull
    @Override
    protected AppItemBindingBase createBinding(ViewGroup parent) {
        AppItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_game_edit, parent, false);

        // The listener reads the row's item from the binding at click time, so a recycled view
        // acts on the model it shows now.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));

        return binding;
    }

    private void onItemClick(AppItemBindingBase binding, View v) {
        // Null until bindItem has set an item on this binding; a tap before that is ignored.
        SelectableAppModel model = binding.getItem();
        if (model == null) { return; }

        model.switchSelect();
        // Only the tapped row is redrawn; indexOf gives its position in the items.
        notifyItemChanged(indexOf(model));
        if (listener!=null) {
            ((ItemClickListener) listener).onItemClick(model);
        }
    }

    /**
     * Builds a new list of the selected models in list order, and returns it empty when no items
     * are set. For example, three items with only the second selected give a one-element list.
     */
    public List<InstalledAppModel> getSelectedItems() {
        List<InstalledAppModel> selectedItems = new ArrayList<>();
        List<InstalledAppModel> items = this.items;
        if (items == null) {
            return selectedItems;
        } else {
            for (InstalledAppModel model: items) {
                if (model.isSelected()) {
                    selectedItems.add(model);
                }
            }
        }
        return selectedItems;
    }
}
