/*
 * Binds name/value string pairs to device-info rows. Its diff checks treat the first element as
 * the row's identity and the second as its content.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.DeviceInfoItemBinding;
import com.vellaria.speed.booster.ui.common.BaseBindingAdapter;
import com.vellaria.speed.booster.util.ItemDiffer;

import java.util.List;

class DeviceInfoAdapter extends BaseBindingAdapter<Pair<String, String>, DeviceInfoItemBinding> {

    public DeviceInfoAdapter() {

    }

    DeviceInfoAdapter(@Nullable List<Pair<String, String>> items) {
        super(items);
    }

    @Override
    protected boolean areContentsTheSame(Pair<String, String> oldItem, Pair<String, String> newItem) {
        // A row with the same name but a different value counts as updated, e.g. a changed reading
        // under an unchanged label.
        return ItemDiffer.areEqual(oldItem.second, newItem.second);
    }

    @Override
    protected boolean areItemsTheSame(Pair<String, String> oldItem, Pair<String, String> newItem) {
        return ItemDiffer.areEqual(oldItem.first, newItem.first);
    }

    @Override
    protected void bindItem(DeviceInfoItemBinding binding, Pair<String, String> item) {
        // first fills the name view and second fills the value view.
        binding.tvName.setText(item.first);
        binding.tvValue.setText(item.second);
    }

    @NonNull
    @Override
    protected DeviceInfoItemBinding createBinding(ViewGroup parent) {
        // Inflated with attach set to false because the list attaches the row view itself.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_info,
                parent, false);
    }
}
