/*
 * Maps the layout's views into slots through mapBindings and keeps the list and the button as
 * fields. setOnAnalyzeClick puts a click handler directly on the button each time it is called.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.deviceinfo.BatteryInfoFragment;

/**
 * Binds fragment_battery_info: the battery rows and the Analyze button, which runs the action.
 */
public class BatteryInfoFragmentBinding extends SimpleViewBinding {

    /**
     * Table from view id to slot index, read by mapBindings. Slot 0 is the root view, so the ids
     * take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_battery_info, 1);
        sViewsWithIds.put(R.id.btn_analyze, 2);
    }

    @NonNull
    public final RecyclerView rvBatteryInfo;
    @NonNull
    public final View btnAnalyze;

    public BatteryInfoFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, because the highest index is 2. This maps a root that is already inflated;
        // nothing is inflated here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BatteryInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rvBatteryInfo = (RecyclerView) bindings[1];
        this.btnAnalyze = (View) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Clears the tag of the slot-0 view after mapping, then stores this binding on the root so
        // DataBindingUtil can find it from the view.
        setRootTag(root);
    }

    public void setOnAnalyzeClick(@Nullable BatteryInfoFragment.Action action) {
        // Passing null removes the click listener; otherwise each click calls execute on the given
        // action.
        btnAnalyze.setOnClickListener(action == null ? null : v -> action.execute());
    }
}
