/*
 * Maps the dialog's single RecyclerView into a field through the view-id table. No variables are
 * bound, so the list's adapter and data are set by whoever holds this binding.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;

/**
 * Binds dialog_battery_usage: the list of apps and their share of use.
 */
public class DialogBatteryUsageBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @NonNull
    public final RecyclerView recyclerView;

    public DialogBatteryUsageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root in 0 and the list in 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DialogBatteryUsageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root after clearing the slot-0 view's tag.
        setRootTag(root);
    }
}
