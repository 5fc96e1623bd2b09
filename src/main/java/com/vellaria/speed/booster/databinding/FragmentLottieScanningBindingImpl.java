/*
 * Fills the fields of FragmentLottieScanningBinding from a 7-slot view array: three Lottie
 * animation views, the toolbar, and two text views. The layout binds no variables or expressions.
 * The binding overrides therefore report nothing pending and accept nothing, so executing bindings
 * never changes a view.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binds fragment_lottie_scanning, the CPU cooler's scan and snow animations; no expressions.
 */
public class FragmentLottieScanningBindingImpl extends FragmentLottieScanningBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lottie_animation, 1);
        sViewsWithIds.put(R.id.lottie_cpu, 2);
        sViewsWithIds.put(R.id.lottie_snow, 3);
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
    }

    public FragmentLottieScanningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentLottieScanningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call receives the views in its own parameter order: three animations, then the
        // toolbar, description and title. This order is separate from the slot order. A wrong cast
        // throws ClassCastException while the binding is being built.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[1], (LottieAnimationView) bindings[2],
                (LottieAnimationView) bindings[3], (Toolbar) bindings[4], (CustomTextView) bindings[5],
                (CustomTextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * With no expressions, there is nothing to mark dirty.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Returning false means executePendingBindings finds no work for this layout.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells callers that no variable id is known here, so every setVariable
        // call is refused.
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
