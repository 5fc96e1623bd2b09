/*
 * Wires a layout holding a single ImageView to the NotificationAppBinding fields and tracks
 * whether a rebind is pending. The constructor maps the view, clears the root's tag and calls
 * invalidateAll, which sets a dirty flag and requests a rebind. executeBindings later just clears
 * that flag. An AppInfo can be passed through setVariable or setAppInfo, and it is only kept in
 * the appInfo field.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class AppItemBindingImpl extends NotificationAppBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public AppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of length 1, and with no id map the root ImageView is its
        // only entry, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.imgIcon.setTag(null);
        setRootTag(root);
        // Any nonzero flag keeps hasPendingBindings true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id is ignored and reported with false.
        if (3 == variableId) {
            setAppInfo((com.vellaria.speed.booster.model.AppInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppInfo(@Nullable com.vellaria.speed.booster.model.AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
