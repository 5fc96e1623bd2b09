/*
 * Holds the views of a two-row CPU usage layout inside a linear container. Each row has speed,
 * usage, core index and max labels plus a chart dot view. The layout declares no variables, so
 * setVariable, onFieldChange and executeBindings keep no data and only clear or report the
 * pending-rebind flag. Callers reach the views through the superclass fields.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import com.vellaria.speed.booster.R;

public class CpuUsageItemBinding extends com.vellaria.speed.booster.databinding.CpuChartBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 belong to the first row and slots 6 to 10 to the second, one slot per id in
        // the same column order. Slot 0 holds the container, so the array passed to mapBindings
        // needs 11 entries.
        sViewsWithIds.put(R.id.tv_speed0, 1);
        sViewsWithIds.put(R.id.tv_usage0, 2);
        sViewsWithIds.put(R.id.tv_cpu_index0, 3);
        sViewsWithIds.put(R.id.tv_max0, 4);
        sViewsWithIds.put(R.id.progress_cpu0, 5);
        sViewsWithIds.put(R.id.tv_speed1, 6);
        sViewsWithIds.put(R.id.tv_usage1, 7);
        sViewsWithIds.put(R.id.tv_cpu_index1, 8);
        sViewsWithIds.put(R.id.tv_max1, 9);
        sViewsWithIds.put(R.id.progress_cpu1, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout containerLayout;

    private long mDirtyFlags = -1L;

    public CpuUsageItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CpuUsageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order and are grouped in pairs per column. For
        // example, tv_speed0 sits in slot 1 but is passed seventh, just before its second-row twin
        // in slot 6.
        super(bindingComponent, root, 0
                , (com.vellaria.speed.booster.view.ChartDotView) bindings[5]
                , (com.vellaria.speed.booster.view.ChartDotView) bindings[10]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[8]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[4]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[9]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[1]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[6]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
        );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing or casting the value.
        boolean variableSet = true;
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
                // Bit 0x1 is the only flag this binding sets. Setting it makes hasPendingBindings
                // true until executeBindings resets the flags to 0.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views here; clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
