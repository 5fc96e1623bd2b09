/*
 * Binds R.layout.notification_app and exposes its icon view and one bindable AppInfo variable. The
 * AppInfo is kept in the protected appInfo field. A subclass sets it through its implementation of
 * the abstract setAppInfo, and callers read it back with getAppInfo. Instances come from the
 * bindView and inflateView overloads, whose component-free forms use
 * DataBindingUtil.getDefaultComponent().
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
import com.vellaria.speed.booster.model.AppInfo;

public abstract class NotificationAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  /**
   * Null until setAppInfo is called, so layout expressions and callers of getAppInfo must handle
   * its absence.
   */
  @Bindable
  protected AppInfo appInfo;

  protected NotificationAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
  }

  public static NotificationAppBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationAppBinding bindView(@NonNull View view, @Nullable Object component) {
    // Casts whatever bind builds for notification_app, so the view passed in must come from that
    // layout.
    return (NotificationAppBinding)bind(component, view, R.layout.notification_app);
  }

  @NonNull
  public static NotificationAppBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationAppBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationAppBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NotificationAppBinding)inflateInternal(inflater, R.layout.notification_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotificationAppBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller places the returned root view.
    return (NotificationAppBinding)inflateInternal(inflater, R.layout.notification_app, null, false, component);
  }

  /**
   * Abstract here, so what happens to the views on a new value is decided by the subclass.
   */
  public abstract void setAppInfo(@Nullable AppInfo appInfo);

  @Nullable
  public AppInfo getAppInfo() {
    return appInfo;
  }
}
