/*
 * Row binding that maps a name TextView and a value TextView by id. It declares no variables or
 * expressions, so the texts are set through the fields.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;

/**
 * Binds item_device_info: a property's name and value.
 */
public class DeviceInfoItemBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_value, 2);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvValue;

    public DeviceInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 and 2 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DeviceInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.tvName = (TextView) bindings[1];
        this.tvValue = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Clears the slot-0 view's tag, then stores this binding on the root so it can be fetched
        // from the view later.
        setRootTag(root);
    }
}
