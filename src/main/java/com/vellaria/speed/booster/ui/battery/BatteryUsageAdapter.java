/*
 * Lists battery-using apps as checkable rows, reports row taps to a listener, and gathers the rows
 * whose models are marked selected. Rows come in as a whole list through the base adapter or one
 * at a time through addItem. Each icon view is tagged with the package whose icon it holds, so
 * rebinding the same app skips a new Glide load. A row named "System" gets the default icon and a
 * disabled checkbox.
 */
package com.vellaria.speed.booster.ui.battery;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.RunningAppItemBinding;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.ui.common.BaseBindingAdapter;
import com.vellaria.speed.booster.ui.common.ItemClickListener;
import com.vellaria.speed.booster.util.ItemDiffer;

import java.util.ArrayList;
import java.util.List;

public class BatteryUsageAdapter extends BaseBindingAdapter<BatteryUsageModel, RunningAppItemBinding> {

    /**
     * May be null, in which case row taps are ignored.
     */
    private ItemClickListener<BatteryUsageModel> listener;

    public  BatteryUsageAdapter(ItemClickListener<BatteryUsageModel> listener){
        this.listener = listener;
    }

    /**
     * Reads the model stored in the binding at tap time, not an adapter position, so a recycled
     * row reports its current item. The cast holds because bindItem only stores BatteryUsageModel
     * values.
     */
    private void onItemClicked(RunningAppItemBinding binding, View itemView) {
        RunningAppModel item = binding.getItem();

        if(listener != null && item != null) {
            listener.onItemClick((BatteryUsageModel) item);
        }
    }

    /**
     * Builds a new list on each call, in adapter order; it is empty when no items are set.
     */
    public List<BatteryUsageModel> getSelectedItems() {
        List<BatteryUsageModel> selects = new ArrayList<>();
        if(items == null){
            return selects;
        }

        for(BatteryUsageModel item : items){
            if(item.isSelected()){
                selects.add(item);
            }
        }

        return selects;
    }

    /**
     * Creates the backing list on first use and notifies only the new last position, so rows
     * already shown are not rebound.
     */
    public void addItem(BatteryUsageModel model){
        if(items == null){
            items = new ArrayList<>();
        }

        items.add(model);
        notifyItemInserted(items.size() -1);
    }


    @Override
    protected boolean areItemsTheSame(BatteryUsageModel oldItem, BatteryUsageModel newItem) {
        // Unlike BatteryProgressAdapter, rows are matched on the whole model through ItemDiffer,
        // not on package name.
        return ItemDiffer.areEqual(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(BatteryUsageModel oldItem, BatteryUsageModel newItem) {

        // Always false, so every matched row is rebound on each diff.
        return false;
    }


    @Override
    protected void bindItem(RunningAppItemBinding binding, BatteryUsageModel item) {
        // Stored first so the click handler can read the row's current model.
        binding.setItem(item);

        Context context = binding.getRoot().getContext();
        binding.tvName.setText(item.getAppName());
        binding.tvPercent.setText(Formatter.formatFileSize(context, item.getMemorySize()));
        // A size of 0 or less hides the size text entirely.
        binding.tvPercent.setVisibility(item.getMemorySize() > 0 ? View.VISIBLE : View.GONE);

        // Only an exact "System" name takes this branch.
        if(item.getAppName().equals("System")){
            // The tag and any pending load go, so the same app shown later loads its icon again.
            Glide.with(context).clear(binding.imgIcon);
            binding.imgIcon.setTag(R.id.app_icon_id, null);
            binding.imgIcon.setImageResource(android.R.drawable.sym_def_app_icon);
            binding.checkBox.setEnabled(false);
        } else {
            binding.checkBox.setEnabled(true);
            Object tag = binding.imgIcon.getTag(R.id.app_icon_id);
            // Loads only when the view holds no tag or holds another package's icon. For example,
            // a view recycled from a different app loads again, while a rebind of the same app
            // keeps the icon it already shows.
            if(tag == null || !ItemDiffer.areEqual(tag, item.getPackageName())){
                // set tag to imgView
                binding.imgIcon.setTag(R.id.app_icon_id, item.getPackageName());
                Glide.with(binding.getRoot().getContext())
                        .load(item.getApplicationInfo())
                        .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                        .into(binding.imgIcon);
            }
        }
    }

    @NonNull
    @Override
    protected RunningAppItemBinding createBinding(ViewGroup parent) {
        RunningAppItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_running_app, parent, false);

        // One listener is set per inflated view for its whole life; it reads whichever item is
        // bound when the tap happens.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    /**
     * Returns the adapter's own list, not a copy, and may return null before any items are set.
     */
    public List<BatteryUsageModel> getItems() {
        return items;
    }
}
