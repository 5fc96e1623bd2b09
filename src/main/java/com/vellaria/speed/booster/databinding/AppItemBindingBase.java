/*
 * Abstract base for an app row. It keeps the row's three views and the InstalledAppModel shown in
 * it. A subclass implements setItem, and getItem returns whatever was last stored in the protected
 * item field.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Views of item_game_edit: an app's icon, name and check mark, and the app it shows.
 */
public abstract class AppItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final ImageView imgTag;
    @NonNull
    public final CustomTextView tvAppName;

    /**
     * Protected so the subclass's setItem can write it; it stays null until set.
     */
    protected InstalledAppModel item;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it.
     */
    protected AppItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imgIcon,
            ImageView imgTag, CustomTextView tvAppName) {
        super(bindingComponent, root, localFieldCount);
        this.imgIcon = imgIcon;
        this.imgTag = imgTag;
        this.tvAppName = tvAppName;
    }

    public abstract void setItem(@Nullable InstalledAppModel item);

    @Nullable
    public InstalledAppModel getItem() {
        return item;
    }
}
