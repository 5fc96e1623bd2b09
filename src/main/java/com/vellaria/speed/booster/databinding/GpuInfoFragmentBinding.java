/*
 * Holds the two GPU text views and the FrameLayout container of fragment_gpu_info. The
 * constructors fill and cast a 4-slot array, with the root at slot 0. Callers build it from an
 * existing root view, since no inflate method is defined.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;

/**
 * Binds fragment_gpu_info: the GPU model and vendor texts and the container of the GL probe view.
 */
public class GpuInfoFragmentBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_gpu_model, 1);
        sViewsWithIds.put(R.id.tv_gpu_vendor, 2);
        sViewsWithIds.put(R.id.gl_container, 3);
    }

    @NonNull
    public final TextView tvGpuModel;
    @NonNull
    public final TextView tvGpuVendor;
    @NonNull
    public final FrameLayout glContainer;

    public GpuInfoFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the three mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GpuInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.tvGpuModel = (TextView) bindings[1];
        this.tvGpuVendor = (TextView) bindings[2];
        // The container is cast to FrameLayout, so the layout must declare gl_container as a
        // FrameLayout or a subclass of it.
        this.glContainer = (FrameLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
