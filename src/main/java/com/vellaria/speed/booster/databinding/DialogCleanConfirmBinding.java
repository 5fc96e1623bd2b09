/*
 * Exposes the confirm dialog layout's two buttons, check box and header text as typed final
 * fields, each filled once by the subclass constructor. Callers get an instance by inflating
 * R.layout.dialog_notification_clean_confirm or by binding a view already inflated from it. The
 * overloads without a component argument look up DataBindingUtil's default component and forward
 * to the deprecated overloads. Those do the actual inflate or bind and cast the result to this
 * type.
 */
package com.vellaria.speed.booster.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.vellaria.speed.booster.R;

public abstract class DialogCleanConfirmBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
  public final com.vellaria.speed.booster.view.CustomTextView btnCancel;
    @NonNull
  public final com.vellaria.speed.booster.view.CustomTextView btnConfirm;
    @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    @NonNull
  public final com.vellaria.speed.booster.view.CustomTextView headerText;

    protected DialogCleanConfirmBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.vellaria.speed.booster.view.CustomTextView btnCancel
        , com.vellaria.speed.booster.view.CustomTextView btnConfirm
        , androidx.appcompat.widget.AppCompatCheckBox checkBox
        , com.vellaria.speed.booster.view.CustomTextView headerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.btnCancel = btnCancel;
                this.btnConfirm = btnConfirm;
                this.checkBox = checkBox;
                this.headerText = headerText;
            }

    @NonNull
    public static DialogCleanConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCleanConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with attachToRoot false returns a detached root, so layout
        // attributes that depend on a parent are not resolved here.
        return (DialogCleanConfirmBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notification_clean_confirm, null, false, component);
    }
    @NonNull
    public static DialogCleanConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCleanConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; the cast assumes the
        // layout resolves to this binding class.
        return (DialogCleanConfirmBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notification_clean_confirm, root, attachToRoot, component);
    }
    public static DialogCleanConfirmBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCleanConfirmBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds to a view hierarchy already inflated from the dialog layout instead of inflating a
        // new one.
        return (DialogCleanConfirmBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.dialog_notification_clean_confirm);
    }
}
