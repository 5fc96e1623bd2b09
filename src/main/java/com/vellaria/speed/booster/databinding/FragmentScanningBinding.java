/*
 * Gives typed access to the scan image, the description text and the scan view of the
 * fragment_scanning layout. The final fields are set once in the constructor that subclasses call.
 * The static inflate and bind methods create instances. Those without a component use
 * DataBindingUtil's default and forward to the deprecated forms, which inflate or bind the layout
 * and cast the result.
 */
package com.vellaria.speed.booster.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.vellaria.speed.booster.R;

public abstract class FragmentScanningBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
  public final android.widget.ImageView imgScanning;
    @NonNull
  public final com.vellaria.speed.booster.view.CustomTextView tvDesc;
    /**
     * Typed only as View, so code that needs a specific widget must cast it.
     */
    @NonNull
  public final android.view.View viewScan;

    protected FragmentScanningBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imgScanning
        , com.vellaria.speed.booster.view.CustomTextView tvDesc
        , android.view.View viewScan
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.imgScanning = imgScanning;
                this.tvDesc = tvDesc;
                this.viewScan = viewScan;
            }

    @NonNull
    public static FragmentScanningBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentScanningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and no attach leaves the returned root detached.
        return (FragmentScanningBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scanning, null, false, component);
    }
    @NonNull
    public static FragmentScanningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentScanningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot true adds the inflated layout to root at once.
        return (FragmentScanningBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scanning, root, attachToRoot, component);
    }
    public static FragmentScanningBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentScanningBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Reuses an existing fragment_scanning view tree instead of inflating a new one.
        return (FragmentScanningBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_scanning);
    }
}
