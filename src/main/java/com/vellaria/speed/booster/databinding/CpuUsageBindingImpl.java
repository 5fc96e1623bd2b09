/*
 * Concrete CpuUsageBinding that, besides its id'd views, owns two nested bindings built from
 * included layouts: a CpuSpeedItemBinding and a CpuChartBinding. It has no variables of its own,
 * so most of its work is coordinating those children. Invalidation, pending-binding checks, the
 * lifecycle owner and execution all fan out to both of them. The parent keeps a single dirty flag
 * while each child keeps its own state, which is why hasPendingBindings also asks the children.
 * mapBindings runs once over the whole tree, and both children are registered with
 * setContainedBinding before the first invalidateAll.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.R;

public class CpuUsageBindingImpl extends CpuUsageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 20 slots. Slots 1 and 2 are the containers that hold the includes, and
        // each setIncludes call names the included layout, the slot where its binding lands (3 and
        // 4) and its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"view_item_cpu_speed"},
            new int[] {3},
            new int[] { com.vellaria.speed.booster.R.layout.view_item_cpu_speed});
        sIncludes.setIncludes(2, 
            new String[] {"view_chart_cpu_speed"},
            new int[] {4},
            new int[] { com.vellaria.speed.booster.R.layout.view_chart_cpu_speed});
        // Ids take slots 5 to 19. They come after the root at 0, the two containers and the two
        // included bindings, which gives 20 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_usage, 5);
        sViewsWithIds.put(R.id.ly_titles, 6);
        sViewsWithIds.put(R.id.tv_cpu_usage, 7);
        sViewsWithIds.put(R.id.tv_usage, 8);
        sViewsWithIds.put(R.id.ly_usage_chart, 9);
        sViewsWithIds.put(R.id.chart_cpu_usage, 10);
        sViewsWithIds.put(R.id.ly_cpu_model, 11);
        sViewsWithIds.put(R.id.tv_cpu_title, 12);
        sViewsWithIds.put(R.id.tv_cpu_model, 13);
        sViewsWithIds.put(R.id.ly_cores, 14);
        sViewsWithIds.put(R.id.tv_cores_title, 15);
        sViewsWithIds.put(R.id.tv_cores, 16);
        sViewsWithIds.put(R.id.ly_clock_info, 17);
        sViewsWithIds.put(R.id.tv_clock_range_title, 18);
        sViewsWithIds.put(R.id.tv_clock_range, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @Nullable
    private final com.vellaria.speed.booster.databinding.CpuSpeedItemBinding mboundView1;
    @Nullable
    private final com.vellaria.speed.booster.databinding.CpuChartBinding mboundView2;

    public CpuUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings also builds the included bindings, so slots 3 and 4 hold binding objects
        // rather than views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CpuUsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vellaria.speed.booster.view.ChartDotView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[19]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[18]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[16]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[15]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[13]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[12]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[8]
            );
        // Slots 0, 1 and 2 have no id entry, so they were found by tag. Clearing those tags here
        // and on the root leaves no binding markers behind on the views.
        this.lyCpuChart.setTag(null);
        this.lyCpuSpeed.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (com.vellaria.speed.booster.databinding.CpuSpeedItemBinding) bindings[3];
        // Ties the included binding to this parent, so a rebind it requests is handled through
        // this binding and run by executeBindingsOn below.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (com.vellaria.speed.booster.databinding.CpuChartBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The children are invalidated as well, because setting the parent flag alone would not
        // refresh the views inside them.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child counts as pending for the whole binding, even when the
        // parent flag is clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding keeps both children under the same lifecycle owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the parent flag inside the lock, then runs each child's pending bindings
            // outside it. The order matches the includes: the speed item first, then the chart.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
