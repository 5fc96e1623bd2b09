/*
 * Holds the views of item_installed_app_info (icon, name, size and check mark) and the
 * InstalledAppModel last set on the row. The constructors fill and cast a 5-slot array. The model
 * is only stored, so the row's code must fill the views itself.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.InstalledAppModel;

/**
 * Binds item_installed_app_info: an app's icon, name, cache size and check mark.
 */
public class ItemInstalledAppInfoBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_app_icon, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.tv_size, 3);
        sViewsWithIds.put(R.id.iv_check, 4);
    }

    @NonNull
    public final ImageView ivAppIcon;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final ImageView ivCheck;

    /**
     * Null until setAppModel is called. It is kept so a click handler can find which app the row
     * shows.
     */
    private InstalledAppModel appModel;

    public ItemInstalledAppInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemInstalledAppInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.ivAppIcon = (ImageView) bindings[1];
        this.tvAppName = (TextView) bindings[2];
        this.tvSize = (TextView) bindings[3];
        this.ivCheck = (ImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * Only stores the model; no view changes here. Passing null clears it.
     */
    public void setAppModel(@Nullable InstalledAppModel appModel) {
        this.appModel = appModel;
    }

    @Nullable
    public InstalledAppModel getAppModel() {
        return appModel;
    }
}
