/*
 * Holds the icon and name views of one item_game_app row. inflate creates a row view together with
 * its binding, which suits list adapters that inflate one row per view holder. The constructors
 * fill and cast a 3-slot array, with the root at slot 0.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellaria.speed.booster.R;

/**
 * Binds item_game_app: a game's icon and name.
 */
public class ItemGameAppBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;

    public ItemGameAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the icon, the name and the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemGameAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.ivIcon = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static ItemGameAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // In a list, pass the parent with attachToRoot false so the row gets the parent's layout
        // parameters without being added to it.
        return inflateInternal(inflater, R.layout.item_game_app, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
