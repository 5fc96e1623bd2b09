/*
 * Holds typed references to the three Lottie animation views, the toolbar, and the title and
 * description texts of the fragment_lottie_scanning layout. A subclass constructor assigns them
 * once, after ViewDataBinding is set up, and they stay final from then on. Instances come from the
 * static inflate and bind methods. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads, which inflate or bind the layout and
 * cast the result.
 */
package com.vellaria.speed.booster.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.vellaria.speed.booster.R;

public abstract class FragmentLottieScanningBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieAnimation;
    @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieCpu;
    @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieSnow;
    @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;
    @NonNull
  public final com.vellaria.speed.booster.view.CustomTextView tvDesc;
    @NonNull
  public final com.vellaria.speed.booster.view.CustomTextView tvTitle;

    protected FragmentLottieScanningBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView lottieAnimation
        , com.airbnb.lottie.LottieAnimationView lottieCpu
        , com.airbnb.lottie.LottieAnimationView lottieSnow
        , androidx.appcompat.widget.Toolbar toolBar
        , com.vellaria.speed.booster.view.CustomTextView tvDesc
        , com.vellaria.speed.booster.view.CustomTextView tvTitle
    ) {
        // Fields are assigned by parameter position, so a subclass must pass the views in exactly
        // this order for each to land in the right field.
        super(_bindingComponent, _root, _localFieldCount);
                this.lottieAnimation = lottieAnimation;
                this.lottieCpu = lottieCpu;
                this.lottieSnow = lottieSnow;
                this.toolBar = toolBar;
                this.tvDesc = tvDesc;
                this.tvTitle = tvTitle;
            }

    @NonNull
    public static FragmentLottieScanningBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLottieScanningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false yields a detached root whose parent-dependent
        // layout attributes are not applied.
        return (FragmentLottieScanningBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lottie_scanning, null, false, component);
    }
    @NonNull
    public static FragmentLottieScanningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLottieScanningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As in the two-argument form, the cast fails with ClassCastException if the layout
        // resolves to a different binding class.
        return (FragmentLottieScanningBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lottie_scanning, root, attachToRoot, component);
    }
    public static FragmentLottieScanningBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLottieScanningBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Attaches the binding to a view already inflated from fragment_lottie_scanning, without
        // inflating again.
        return (FragmentLottieScanningBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_lottie_scanning);
    }
}
