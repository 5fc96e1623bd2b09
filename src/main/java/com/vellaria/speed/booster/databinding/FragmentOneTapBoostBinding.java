/*
 * Holds the views of fragment_one_tap_boost: the boost icon, effect and rotating icon, the result
 * panel with two buttons, and the ad container with its NativeView. The constructors fill and cast
 * a 10-slot array. setListener connects the two result buttons to the fragment's action listener.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vellaria.ad.view.NativeView;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.main.OneTapBoostFragment;

/**
 * Binds fragment_one_tap_boost: the spinning boost icon, the result with its two buttons (they
 * call the listener) and the native ad.
 */
public class FragmentOneTapBoostBinding extends SimpleViewBinding {

    /**
     * Slot 0 is kept for the root. The ad container and the NativeView take the last two slots, 8
     * and 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.boost_icon, 1);
        sViewsWithIds.put(R.id.effect_view, 2);
        sViewsWithIds.put(R.id.rotate_icon, 3);
        sViewsWithIds.put(R.id.result_layout, 4);
        sViewsWithIds.put(R.id.result_text, 5);
        sViewsWithIds.put(R.id.btn_primary, 6);
        sViewsWithIds.put(R.id.btn_secondary, 7);
        sViewsWithIds.put(R.id.ad_container, 8);
        sViewsWithIds.put(R.id.native_ad_view, 9);
    }

    @NonNull
    public final View boostIcon;
    @NonNull
    public final View effectView;
    @NonNull
    public final ImageView rotateIcon;
    @NonNull
    public final View resultLayout;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final View btnPrimary;
    @NonNull
    public final View btnSecondary;
    @NonNull
    public final View adContainer;
    @NonNull
    public final NativeView nativeAdView;

    public FragmentOneTapBoostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is nine mapped views plus the root at slot 0. Adding a view means a new slot
        // here, a larger size and a new cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentOneTapBoostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.boostIcon = (View) bindings[1];
        this.effectView = (View) bindings[2];
        this.rotateIcon = (ImageView) bindings[3];
        this.resultLayout = (View) bindings[4];
        this.resultText = (TextView) bindings[5];
        this.btnPrimary = (View) bindings[6];
        this.btnSecondary = (View) bindings[7];
        this.adContainer = (View) bindings[8];
        this.nativeAdView = (NativeView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * Replaces both click handlers on every call. Passing null clears them, so clicks then do
     * nothing. Only the two result buttons get handlers; the icons and ad views are left as they
     * are.
     */
    public void setListener(@Nullable OneTapBoostFragment.ActionListener listener) {
        btnPrimary.setOnClickListener(listener == null ? null : v -> listener.onPrimaryAction());
        btnSecondary.setOnClickListener(listener == null ? null : v -> listener.onSecondaryAction());
    }
}
