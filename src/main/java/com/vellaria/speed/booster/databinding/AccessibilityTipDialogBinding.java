/*
 * Gives typed access to the views of the dialog_accessibility_tip layout and holds one bindable
 * handler. The static inflate and bind methods pass that layout id to the ViewDataBinding helpers.
 * Those helpers create a concrete subclass, which calls the protected constructor with the image,
 * description and title views. The handler is stored in mHandler: the subclass's setHandler writes
 * it and getHandler reads it, so callers set it after inflating.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.AccessibilityTipDialog;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class AccessibilityTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView title;

  /**
   * Bindable handler that getHandler returns; it stays null until an implementation of setHandler
   * stores a listener.
   */
  @Bindable
  protected AccessibilityTipDialog.DialogActionListener mHandler;

  /**
   * Only a subclass can call this, passing views already found in the inflated layout; each is
   * kept in a final field, so the references never change for the binding's lifetime.
   */
  protected AccessibilityTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CustomTextView description, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.description = description;
    this.title = title;
  }

  @Nullable
  public AccessibilityTipDialog.DialogActionListener getHandler() {
    return mHandler;
  }

  /**
   * Abstract, so the concrete subclass decides how the listener reaches the views; calling it with
   * null clears the stored handler.
   */
  public abstract void setHandler(@Nullable AccessibilityTipDialog.DialogActionListener handler);

  @NonNull
  public static AccessibilityTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default binding component, so
    // every non-deprecated entry point ends in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccessibilityTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AccessibilityTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccessibilityTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccessibilityTipDialogBinding>inflateInternal(inflater, R.layout.dialog_accessibility_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AccessibilityTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root view is not attached to anything and gets no
    // layout params from a parent.
    return ViewDataBinding.<AccessibilityTipDialogBinding>inflateInternal(inflater, R.layout.dialog_accessibility_tip, null, false, component);
  }

  @Deprecated
  public static AccessibilityTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout, then casts the generic
    // ViewDataBinding result to this type.
    return (AccessibilityTipDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_accessibility_tip);
  }
}
