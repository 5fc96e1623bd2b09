/*
 * Maps the grant-camera link and the properties list into fields by id. setCallback wires the
 * link's click to DeviceInfoFragment.Callback.refresh, and the list's adapter is left to the
 * holder.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.deviceinfo.DeviceInfoFragment;

/**
 * Binds fragment_device_info: the properties list and the link that asks for the camera; the link calls the callback.
 */
public class FragmentDeviceInfoBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_grant_camera, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    public final TextView tvGrantCamera;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentDeviceInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the link at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.tvGrantCamera = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Clears the slot-0 view's tag, then stores this binding on the root so it can be fetched
        // from the view.
        setRootTag(root);
    }

    public void setCallback(@Nullable DeviceInfoFragment.Callback callback) {
        // A null callback clears the click listener; otherwise each tap calls refresh on the
        // callback.
        tvGrantCamera.setOnClickListener(callback == null ? null : v -> callback.refresh());
    }
}
