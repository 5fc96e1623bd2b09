/*
 * Maps the three views of a per-core speed row into fields through a view-id table and binds no
 * variables. inflate creates a detached row from view_item_cpu_speed for the caller to fill and
 * attach.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.view.CustomTextView;
import com.vellaria.speed.booster.view.RoundCornerProgressBar;

/**
 * Binds view_item_cpu_speed: one core's name, current frequency and its bar up to the maximum.
 */
public class CpuSpeedItemBinding extends SimpleViewBinding {

    /**
     * The name, frequency and bar take slots 1 to 3, and slot 0 is the root; the constructor below
     * reads these same indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_cpu_name, 1);
        sViewsWithIds.put(R.id.tv_cpu_freq, 2);
        sViewsWithIds.put(R.id.progress_freq, 3);
    }

    @NonNull
    public final CustomTextView tvCpuName;
    @NonNull
    public final CustomTextView tvCpuFreq;
    @NonNull
    public final RoundCornerProgressBar progressFreq;

    public CpuSpeedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CpuSpeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.tvCpuName = (CustomTextView) bindings[1];
        this.tvCpuFreq = (CustomTextView) bindings[2];
        this.progressFreq = (RoundCornerProgressBar) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Clears the slot-0 view's tag after mapping, then stores this binding on the root.
        setRootTag(root);
    }

    @NonNull
    public static CpuSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the row's layout params come from the container it is
        // later added to.
        return inflateInternal(inflater, R.layout.view_item_cpu_speed, null, false, DataBindingUtil.getDefaultComponent());
    }
}
