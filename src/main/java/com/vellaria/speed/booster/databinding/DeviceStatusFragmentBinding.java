/*
 * Gives typed access to the views of the fragment_device_status layout and holds one bindable card
 * click handler. The static factories inflate or bind that layout through ViewDataBinding, which
 * creates a concrete subclass. That subclass passes every view to the protected constructor in a
 * fixed parameter order, and the constructor stores each in a final field. The handler lives in
 * mHandler: the subclass's setHandler writes it and getHandler reads it, so it is null until a
 * caller sets it after inflation.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.ad.view.AnimatedImageView;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.main.DeviceStatusFragment;
import com.vellaria.speed.booster.view.CustomTextView;
import com.vellaria.speed.booster.view.RatioImageView;
import com.vellaria.speed.booster.view.RoundCornerProgressBar;

/**
 * Abstract because the handler setter and the binding logic are implemented in a subclass; this
 * class only stores view references and offers the factory methods.
 */
public abstract class DeviceStatusFragmentBinding extends ViewDataBinding {
  /**
   * Uses AnimatedImageView from the com.vellaria.ad.view package rather than the app's own view
   * package, so this layout depends on that module being on the classpath.
   */
  @NonNull
  public final AnimatedImageView adAppIcon;

  @NonNull
  public final ImageView appManagerTip;

  @NonNull
  public final CustomTextView btnAppManager;

  @NonNull
  public final CustomTextView btnBoost;

  @NonNull
  public final CustomTextView btnClean;

  @NonNull
  public final CustomTextView btnCoolDown;

  @NonNull
  public final CustomTextView btnDetail;

  @NonNull
  public final CustomTextView btnGameBoost;

  @NonNull
  public final CustomTextView btnNotificationCleaner;

  @NonNull
  public final CustomTextView btnPhotoCleaner;

  /**
   * The tip images for game boost, the app manager and notifications are plain ImageViews. Their
   * visibility is whatever the layout sets until code changes it through these fields.
   */
  @NonNull
  public final ImageView gameBoostTip;

  @NonNull
  public final ImageView imgAppManager;

  @NonNull
  public final ImageView imgGameBoost;

  @NonNull
  public final ImageView imgNetwork;

  @NonNull
  public final ImageView imgNotificationCleaner;

  @NonNull
  public final ImageView imgPhotoCleaner;

  @NonNull
  public final ImageView imgRam;

  /**
   * A RatioImageView from the app's view package, not a platform ImageView, so sizing follows that
   * class's own measuring.
   */
  @NonNull
  public final RatioImageView imgRecommend;

  @NonNull
  public final ImageView imgStorage;

  @NonNull
  public final ImageView imgTemp;

  /**
   * The second AnimatedImageView from the ad package, typed the same as adAppIcon.
   */
  @NonNull
  public final AnimatedImageView ivAdArrow;

  /**
   * Each card area has both a RelativeLayout field (ly...) and a separate LinearLayout container
   * field (ly...Container). They are distinct views, so hiding one does not hide the other.
   */
  @NonNull
  public final RelativeLayout lyAppManager;

  @NonNull
  public final LinearLayout lyAppManagerContainer;

  @NonNull
  public final RelativeLayout lyGameBoost;

  @NonNull
  public final LinearLayout lyGameBoostContainer;

  @NonNull
  public final RelativeLayout lyNotification;

  @NonNull
  public final LinearLayout lyNotificationContainer;

  /**
   * Promotional banner area; like the other containers it has no handler logic here, and any show
   * or hide decision happens in code that holds this binding.
   */
  @NonNull
  public final RelativeLayout lyPromoteBanner;

  @NonNull
  public final RelativeLayout lyRecommend;

  @NonNull
  public final ImageView notificationTip;

  /**
   * The three meters are the app's RoundCornerProgressBar, not android.widget.ProgressBar, so
   * progress is set through that class's API.
   */
  @NonNull
  public final RoundCornerProgressBar progressRam;

  @NonNull
  public final RoundCornerProgressBar progressStorage;

  @NonNull
  public final RoundCornerProgressBar progressTemp;

  /**
   * The binding attaches no adapter or layout manager, and a RecyclerView shows no items until
   * both are set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The androidx NestedScrollView; it holds a RecyclerView, so nested scrolling between the two
   * follows the androidx nested-scroll contract.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so only View methods such as setVisibility or setElevation are available
   * without a cast.
   */
  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final CustomTextView tvAppManager;

  @NonNull
  public final CustomTextView tvAppManagerTitle;

  /**
   * tvCal and tvCalDesc are plain TextViews, unlike the surrounding CustomTextView labels, so code
   * that needs CustomTextView behaviour cannot use them without a cast.
   */
  @NonNull
  public final TextView tvCal;

  @NonNull
  public final TextView tvCalDesc;

  @NonNull
  public final CustomTextView tvGameBoost;

  @NonNull
  public final CustomTextView tvGameBoostTitle;

  @NonNull
  public final CustomTextView tvNetworkTitle;

  @NonNull
  public final CustomTextView tvNotificationCleanTitle;

  @NonNull
  public final CustomTextView tvNotificationCleaner;

  @NonNull
  public final CustomTextView tvPhotoCleaner;

  @NonNull
  public final CustomTextView tvPhotoCleanerTitle;

  @NonNull
  public final CustomTextView tvRam;

  @NonNull
  public final CustomTextView tvRamTitle;

  /**
   * tvRxSpeed and tvTxSpeed are text views only; nothing in this class reads or refreshes the
   * values they show.
   */
  @NonNull
  public final CustomTextView tvRxSpeed;

  @NonNull
  public final CustomTextView tvStorage;

  @NonNull
  public final CustomTextView tvStorageTitle;

  @NonNull
  public final CustomTextView tvTemp;

  @NonNull
  public final CustomTextView tvTempTitle;

  @NonNull
  public final CustomTextView tvTxSpeed;

  @NonNull
  public final CustomTextView txtRecommend;

  /**
   * Bindable handler shared by the card buttons through the layout's expressions; getHandler
   * returns null until setHandler stores one.
   */
  @Bindable
  protected DeviceStatusFragment.CardClickListener mHandler;

  /**
   * Parameters follow alphabetical field-name order and must match the subclass's call exactly.
   * Many share the type CustomTextView or ImageView, so swapping two would still compile but wire
   * the wrong view to a field.
   */
  protected DeviceStatusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimatedImageView adAppIcon, ImageView appManagerTip, CustomTextView btnAppManager,
      CustomTextView btnBoost, CustomTextView btnClean, CustomTextView btnCoolDown,
      CustomTextView btnDetail, CustomTextView btnGameBoost, CustomTextView btnNotificationCleaner,
      CustomTextView btnPhotoCleaner, ImageView gameBoostTip, ImageView imgAppManager,
      ImageView imgGameBoost, ImageView imgNetwork, ImageView imgNotificationCleaner,
      ImageView imgPhotoCleaner, ImageView imgRam, RatioImageView imgRecommend,
      ImageView imgStorage, ImageView imgTemp, AnimatedImageView ivAdArrow,
      RelativeLayout lyAppManager, LinearLayout lyAppManagerContainer, RelativeLayout lyGameBoost,
      LinearLayout lyGameBoostContainer, RelativeLayout lyNotification,
      LinearLayout lyNotificationContainer, RelativeLayout lyPromoteBanner,
      RelativeLayout lyRecommend, ImageView notificationTip, RoundCornerProgressBar progressRam,
      RoundCornerProgressBar progressStorage, RoundCornerProgressBar progressTemp,
      RecyclerView recyclerView, NestedScrollView scrollView, View toolbarShadow,
      CustomTextView tvAppManager, CustomTextView tvAppManagerTitle, TextView tvCal,
      TextView tvCalDesc, CustomTextView tvGameBoost, CustomTextView tvGameBoostTitle,
      CustomTextView tvNetworkTitle, CustomTextView tvNotificationCleanTitle,
      CustomTextView tvNotificationCleaner, CustomTextView tvPhotoCleaner,
      CustomTextView tvPhotoCleanerTitle, CustomTextView tvRam, CustomTextView tvRamTitle,
      CustomTextView tvRxSpeed, CustomTextView tvStorage, CustomTextView tvStorageTitle,
      CustomTextView tvTemp, CustomTextView tvTempTitle, CustomTextView tvTxSpeed,
      CustomTextView txtRecommend) {
    // The super constructor records the binding component, the root view and the count of
    // observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.appManagerTip = appManagerTip;
    this.btnAppManager = btnAppManager;
    this.btnBoost = btnBoost;
    this.btnClean = btnClean;
    this.btnCoolDown = btnCoolDown;
    this.btnDetail = btnDetail;
    this.btnGameBoost = btnGameBoost;
    this.btnNotificationCleaner = btnNotificationCleaner;
    this.btnPhotoCleaner = btnPhotoCleaner;
    this.gameBoostTip = gameBoostTip;
    this.imgAppManager = imgAppManager;
    this.imgGameBoost = imgGameBoost;
    this.imgNetwork = imgNetwork;
    this.imgNotificationCleaner = imgNotificationCleaner;
    this.imgPhotoCleaner = imgPhotoCleaner;
    this.imgRam = imgRam;
    this.imgRecommend = imgRecommend;
    this.imgStorage = imgStorage;
    this.imgTemp = imgTemp;
    this.ivAdArrow = ivAdArrow;
    this.lyAppManager = lyAppManager;
    this.lyAppManagerContainer = lyAppManagerContainer;
    this.lyGameBoost = lyGameBoost;
    this.lyGameBoostContainer = lyGameBoostContainer;
    this.lyNotification = lyNotification;
    this.lyNotificationContainer = lyNotificationContainer;
    this.lyPromoteBanner = lyPromoteBanner;
    this.lyRecommend = lyRecommend;
    this.notificationTip = notificationTip;
    this.progressRam = progressRam;
    this.progressStorage = progressStorage;
    this.progressTemp = progressTemp;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbarShadow = toolbarShadow;
    this.tvAppManager = tvAppManager;
    this.tvAppManagerTitle = tvAppManagerTitle;
    this.tvCal = tvCal;
    this.tvCalDesc = tvCalDesc;
    this.tvGameBoost = tvGameBoost;
    this.tvGameBoostTitle = tvGameBoostTitle;
    this.tvNetworkTitle = tvNetworkTitle;
    this.tvNotificationCleanTitle = tvNotificationCleanTitle;
    this.tvNotificationCleaner = tvNotificationCleaner;
    this.tvPhotoCleaner = tvPhotoCleaner;
    this.tvPhotoCleanerTitle = tvPhotoCleanerTitle;
    this.tvRam = tvRam;
    this.tvRamTitle = tvRamTitle;
    this.tvRxSpeed = tvRxSpeed;
    this.tvStorage = tvStorage;
    this.tvStorageTitle = tvStorageTitle;
    this.tvTemp = tvTemp;
    this.tvTempTitle = tvTempTitle;
    this.tvTxSpeed = tvTxSpeed;
    this.txtRecommend = txtRecommend;
  }

  @Nullable
  public DeviceStatusFragment.CardClickListener getHandler() {
    // Returns the current handler or null; it does not create one.
    return mHandler;
  }

  public abstract void setHandler(@Nullable DeviceStatusFragment.CardClickListener handler);

  @NonNull
  public static DeviceStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so all non-deprecated entry points end
    // in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload with a null parent and no attach, so the root view returned has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DeviceStatusFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout; the view passed in should be that layout's
    // root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_device_status and returns the binding created for it. When
    // attachToRoot is true, the root view is added to root.
    return ViewDataBinding.<DeviceStatusFragmentBinding>inflateInternal(inflater, R.layout.fragment_device_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root gets no parent layout params; a fragment normally
    // adds it to its container itself.
    return ViewDataBinding.<DeviceStatusFragmentBinding>inflateInternal(inflater, R.layout.fragment_device_status, null, false, component);
  }

  @Deprecated
  public static DeviceStatusFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding returned for this layout id to the fragment's binding type.
    return (DeviceStatusFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_device_status);
  }
}
