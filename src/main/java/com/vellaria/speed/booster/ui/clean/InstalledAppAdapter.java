/*
 * Lists installed apps in a RecyclerView with each app's name, formatted size, a check mark and an
 * icon loaded by Glide. Tapping a row flips that app's selection, redraws the row and forwards the
 * item to the click listener. getSelectedSize and getTotalSize add up the sizes of the selected
 * items or of all items. For diffing, two items count as the same app when ItemDiffer says they
 * are equal, and as unchanged when their size and selection match.
 */
package com.vellaria.speed.booster.ui.clean;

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
import com.vellaria.speed.booster.databinding.ItemInstalledAppInfoBinding;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.SelectableAppModel;
import com.vellaria.speed.booster.ui.common.BaseBindingAdapter;
import com.vellaria.speed.booster.ui.common.ItemClickListener;
import com.vellaria.speed.booster.util.ItemDiffer;

import java.util.ArrayList;

public class InstalledAppAdapter extends BaseBindingAdapter<InstalledAppModel, ItemInstalledAppInfoBinding> {

    private ItemClickListener<InstalledAppModel> listener;

    public InstalledAppAdapter(ItemClickListener<InstalledAppModel> clickListener) {
        this.listener = clickListener;
    }

    private void onItemClick(ItemInstalledAppInfoBinding binding, View view) {
        // The model is set in bindItem, so it is null for a binding that has not been bound yet.
        // In that case neither the toggle nor the listener runs.
        SelectableAppModel item = binding.getAppModel();
        if (item != null) {
            //switch
            item.switchSelect();
            notifyItemChanged(indexOf(item));
        }
        if (listener != null && item != null) {
            ((ItemClickListener) listener).onItemClick(item);
        }
    }

    /**
     * Returns 0 when there are no items. Example: sizes 100 and 200 with only the first selected
     * give 100.
     */
    public long getSelectedSize() {
        if (items == null) {
            return 0;
        }
        long size = 0;
        for (InstalledAppModel item : items) {
            if (item.isSelected()) {
                size += item.getSize();
            }
        }
        return size;
    }

    public long getTotalSize() {
        if (items == null) {
            return 0;
        }
        long size = 0;
        for (InstalledAppModel item : items) {
            size += item.getSize();
        }
        return size;
    }


    void addItem(InstalledAppModel item) {
        // Creates the list on first use, and notifies only the new last position instead of
        // redrawing the whole list.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }


    @Override
    protected boolean areItemsTheSame(InstalledAppModel oldItem, InstalledAppModel newItem) {
        return ItemDiffer.areEqual(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(InstalledAppModel oldItem, InstalledAppModel newItem) {
        // Only size and selection are compared, so a change to an app's name or icon alone does
        // not redraw its row.
        return oldItem.getSize() == newItem.getSize() && oldItem.isSelected() == newItem.isSelected();
    }

    @Override
    protected void bindItem(ItemInstalledAppInfoBinding binding, InstalledAppModel item) {
        binding.setAppModel(item);
        Context context = binding.getRoot().getContext();

        binding.tvAppName.setText(item.getAppName());
        binding.tvSize.setText( Formatter.formatFileSize(context, item.getSize()));
        binding.ivCheck.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.check);


        // Glide loads the icon from the ApplicationInfo and shows the system default app icon
        // until it arrives.
        Glide.with(context).load(item.getApplicationInfo())
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.ivAppIcon);
    }

    @NonNull
    @Override
    protected ItemInstalledAppInfoBinding createBinding(ViewGroup parent) {
        final ItemInstalledAppInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_installed_app_info, parent, false);
        // The listener is attached once when the binding is created, and it reads the bound model
        // at click time, so a recycled row acts on whatever item it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }


}
