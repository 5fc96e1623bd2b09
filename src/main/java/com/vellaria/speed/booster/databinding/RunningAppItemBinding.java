/*
 * Holds the views of item_running_app (icon, name, memory text and check box) and the
 * RunningAppModel shown in the row. setItem stores the model and sets the check box from its
 * selection state. The name and memory views are left for the row's code to fill.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.RunningAppModel;

/**
 * Binds item_running_app: a running app's icon, name, memory and check box; the check box follows
 * the item's selection.
 */
public class RunningAppItemBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_percent, 3);
        sViewsWithIds.put(R.id.check_box, 4);
    }

    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final CheckBox checkBox;

    /**
     * Null until setItem is called, or after setItem(null).
     */
    private RunningAppModel item;

    public RunningAppItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RunningAppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.imgIcon = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvPercent = (TextView) bindings[3];
        this.checkBox = (CheckBox) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * A null item leaves the box unchecked. Otherwise the box follows isSelected. Set the item
     * before attaching a checked-change listener, or setChecked here will fire that listener
     * during binding.
     */
    public void setItem(@Nullable RunningAppModel item) {
        this.item = item;
        checkBox.setChecked(item != null && item.isSelected());
    }

    @Nullable
    public RunningAppModel getItem() {
        return item;
    }
}
