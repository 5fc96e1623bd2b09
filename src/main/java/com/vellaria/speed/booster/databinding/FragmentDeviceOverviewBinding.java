/*
 * Maps the overview's NestedScrollView and title background into fields by id and binds no
 * variables. Scrolling behaviour and the background's look are therefore set by the holder.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;

/**
 * Binds fragment_device_overview: the scroll view of the four sections and the title background.
 */
public class FragmentDeviceOverviewBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.title_background, 2);
    }

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final View titleBackground;

    public FragmentDeviceOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the scroll view at 1 and the title background at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDeviceOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.scrollView = (NestedScrollView) bindings[1];
        this.titleBackground = (View) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root after clearing the slot-0 view's tag.
        setRootTag(root);
    }
}
