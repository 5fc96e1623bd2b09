/*
 * Holds a splash layout's views: logo, logo description container, title, slogan and a SeekBar
 * used as a progress bar, all passed to the superclass, while the root RelativeLayout is kept
 * here. The layout has no variables, so setVariable accepts any id and executeBindings only clears
 * the pending flag.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import com.vellaria.speed.booster.R;

public class SplashBinding extends com.vellaria.speed.booster.databinding.SplashBindingBase {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root takes slot 0 and these five ids take slots 1 to 5, which is why mapBindings
        // gets 6 slots.
        sViewsWithIds.put(R.id.ly_logo_desc, 1);
        sViewsWithIds.put(R.id.img_logo, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_slogan, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SplashBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, progress_bar, mapped to
        // slot 5, is passed third as the SeekBar.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.SeekBar) bindings[5]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[4]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag the layout set on the root once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id returns true, and nothing is stored.
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 and requesting a rebind makes hasPendingBindings true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
