/*
 * Binds the scan screen layout to the ScanSecurityBinding fields. The constructor maps twenty-nine
 * views, hands all of them to the superclass and clears the root's tag. No variable drives the
 * layout, so the binding only tracks a dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.vellaria.speed.booster.R;

public class ScanActivityBindingImpl extends ScanSecurityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill indexes 1 to 28; index 0 holds the root RelativeLayout.
        sViewsWithIds.put(R.id.bg_container, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.view_flipper, 4);
        sViewsWithIds.put(R.id.rl_scan, 5);
        sViewsWithIds.put(R.id.btn_scan, 6);
        sViewsWithIds.put(R.id.iv_scan, 7);
        sViewsWithIds.put(R.id.rl_scan_percent, 8);
        sViewsWithIds.put(R.id.tv_scanning, 9);
        sViewsWithIds.put(R.id.tv_percent, 10);
        sViewsWithIds.put(R.id.tv_desc, 11);
        sViewsWithIds.put(R.id.btn_retry, 12);
        sViewsWithIds.put(R.id.pb_scanning, 13);
        sViewsWithIds.put(R.id.tv_virus_scan, 14);
        sViewsWithIds.put(R.id.tv_scanning_pkg_name, 15);
        sViewsWithIds.put(R.id.ly_header, 16);
        sViewsWithIds.put(R.id.tv_sum_virus, 17);
        sViewsWithIds.put(R.id.tv_sum_virus_note, 18);
        sViewsWithIds.put(R.id.ly_running_app_num, 19);
        sViewsWithIds.put(R.id.tv_apps_num, 20);
        sViewsWithIds.put(R.id.ly_risk_container, 21);
        sViewsWithIds.put(R.id.ly_risk_content, 22);
        sViewsWithIds.put(R.id.iv_risk, 23);
        sViewsWithIds.put(R.id.tv_risk_desc, 24);
        sViewsWithIds.put(R.id.btn_clean_now, 25);
        sViewsWithIds.put(R.id.recycler_view, 26);
        sViewsWithIds.put(R.id.btn_resolve, 27);
        sViewsWithIds.put(R.id.scan_tips_container, 28);
    }

    public ScanActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 29 gives one slot to the root plus one to each of the 28 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ScanActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the indexes appear out of sequence:
        // the second argument is bindings[25], the clean-now button, cast to TextView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[27]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.SeekBar) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[20]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[15]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[17]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[18]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[3]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[14]
            , (android.widget.ViewFlipper) bindings[4]
            );
        this.llRoot.setTag(null);
        setRootTag(root);
        // The flag set here stays nonzero, keeping hasPendingBindings true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, so any nonzero value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock its writers use, so a value set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since no variable feeds this layout.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
