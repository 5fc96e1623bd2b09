/*
 * Holds the views of fragment_install_apk_clean and routes their events to one listener. The
 * constructors fill and cast a 6-slot view array. setListener then connects the keep and delete
 * buttons and the auto-clean switch to the listener. No inflate method exists here, so callers
 * build the binding from an existing root view.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.main.InstallApkCleanTipFragment;

/**
 * Binds fragment_install_apk_clean: the app's icon and message, the auto-clean switch and the
 * keep and delete buttons, which call the listener.
 */
public class FragmentInstallApkCleanBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.sw_auto_clean, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_clean, 5);
    }

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final CompoundButton swAutoClean;
    @NonNull
    public final View btnCancel;
    @NonNull
    public final View btnClean;

    public FragmentInstallApkCleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the five mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentInstallApkCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.ivIcon = (ImageView) bindings[1];
        this.tvMessage = (TextView) bindings[2];
        this.swAutoClean = (CompoundButton) bindings[3];
        this.btnCancel = (View) bindings[4];
        this.btnClean = (View) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * Every call replaces all three handlers at once, and passing null removes them. The button
     * lambdas ignore the clicked view. The switch handler forwards the button and its new checked
     * state to onSwitchChanged.
     */
    public void setListener(@Nullable InstallApkCleanTipFragment.ApkCleanListener listener) {
        btnCancel.setOnClickListener(listener == null ? null : v -> listener.onCancel());
        btnClean.setOnClickListener(listener == null ? null : v -> listener.onCleanClicked());
        swAutoClean.setOnCheckedChangeListener(listener == null ? null : listener::onSwitchChanged);
    }
}
