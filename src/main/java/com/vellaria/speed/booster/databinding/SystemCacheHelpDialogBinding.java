/*
 * Gives typed access to the views of the dialog_system_cache_help layout and holds one bindable
 * help-action handler. The static inflate and bind methods pass that layout id to ViewDataBinding.
 * That creates a concrete subclass, which calls the protected constructor with the message, name,
 * packageName and size views. The handler lives in mHandler: the subclass's setHandler writes it
 * and getHandler reads it, so it is null until set after inflation.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.SystemCacheDialog;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class SystemCacheHelpDialogBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView message;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final CustomTextView packageName;

  @NonNull
  public final CustomTextView size;

  /**
   * Bindable handler read by getHandler; it stays null until a setHandler implementation stores a
   * listener.
   */
  @Bindable
  protected SystemCacheDialog.HelpActionListener mHandler;

  /**
   * All four views share the type CustomTextView, so the subclass must pass them in exactly this
   * order; swapping two would compile but fill the wrong field.
   */
  protected SystemCacheHelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView message, CustomTextView name, CustomTextView packageName,
      CustomTextView size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.name = name;
    this.packageName = packageName;
    this.size = size;
  }

  @Nullable
  public SystemCacheDialog.HelpActionListener getHandler() {
    return mHandler;
  }

  /**
   * Abstract; the subclass stores the listener and decides how it reaches the views. Passing null
   * clears it.
   */
  public abstract void setHandler(@Nullable SystemCacheDialog.HelpActionListener handler);

  @NonNull
  public static SystemCacheHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so every non-deprecated factory reaches the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SystemCacheHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SystemCacheHelpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemCacheHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SystemCacheHelpDialogBinding>inflateInternal(inflater, R.layout.dialog_system_cache_help, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SystemCacheHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view unattached and without parent layout params.
    return ViewDataBinding.<SystemCacheHelpDialogBinding>inflateInternal(inflater, R.layout.dialog_system_cache_help, null, false, component);
  }

  @Deprecated
  public static SystemCacheHelpDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding returned for this layout id to this type.
    return (SystemCacheHelpDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_system_cache_help);
  }
}
