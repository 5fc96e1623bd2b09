/*
 * Gives typed access to the icon, name text, percent text and RoundCornerProgressBar of
 * R.layout.item_battery_usage. It declares no bindable variables, so any icon, text or progress
 * has to be set on these fields by the code that holds the binding. bindView wraps a view that is
 * already inflated, while inflateView creates a new one. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.view.RoundCornerProgressBar;

public abstract class BatteryUsageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  protected BatteryUsageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, RoundCornerProgressBar progressBar, TextView tvName, TextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
  }

  /**
   * Does not inflate anything. The view must already come from item_battery_usage, or the cast in
   * the two-argument form fails.
   */
  public static BatteryUsageItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatteryUsageItemBinding bindView(@NonNull View view, @Nullable Object component) {
    return (BatteryUsageItemBinding)bind(component, view, R.layout.item_battery_usage);
  }

  @NonNull
  public static BatteryUsageItemBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BatteryUsageItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the root gets layout parameters generated by that
    // parent without being added to it.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatteryUsageItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BatteryUsageItemBinding)inflateInternal(inflater, R.layout.item_battery_usage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BatteryUsageItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_* attributes on the root element do not become layout
    // parameters until the view is added somewhere.
    return (BatteryUsageItemBinding)inflateInternal(inflater, R.layout.item_battery_usage, null, false, component);
  }
}
