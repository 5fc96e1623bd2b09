/*
 * Gives typed access to the fragment_device_home layout, which exposes no individual views, so
 * callers reach its content only through the root view. Static inflate and bind methods create the
 * binding. The variants without a component use DataBindingUtil's default one and forward to the
 * deprecated variants that do the work.
 */
package com.vellaria.speed.booster.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.vellaria.speed.booster.R;

public abstract class FragmentDeviceHomeBinding extends androidx.databinding.ViewDataBinding {

    protected FragmentDeviceHomeBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        // With no view fields, construction only hands the component, root and field count to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
            }

    @NonNull
    public static FragmentDeviceHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDeviceHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is not attached to any view group.
        return (FragmentDeviceHomeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_home, null, false, component);
    }
    @NonNull
    public static FragmentDeviceHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDeviceHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDeviceHomeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_home, root, attachToRoot, component);
    }
    public static FragmentDeviceHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDeviceHomeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an existing view tree from fragment_device_home rather than inflating one.
        return (FragmentDeviceHomeBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_device_home);
    }
}
