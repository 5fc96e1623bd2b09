/*
 * Passes the three views of fragment_scanning (image, description and scan view) from a 4-slot
 * array up to FragmentScanningBinding. The layout binds no expressions, so the binding overrides
 * report nothing pending and refuse every variable.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binds fragment_scanning, the scanning view; the layout binds no expressions.
 */
public class FragmentScanningBindingImpl extends FragmentScanningBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_scanning, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.view_scan, 3);
    }

    public FragmentScanningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentScanningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call takes the views in slot order: image, description, scan view. Each cast
        // must match the layout's view class.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (CustomTextView) bindings[2], (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * Since no expression depends on state, invalidating and executing bindings both leave the
     * views as they are.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
