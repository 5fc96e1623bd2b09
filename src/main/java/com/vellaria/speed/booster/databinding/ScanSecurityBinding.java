/*
 * Typed view holder for R.layout.fragment_scan_security, exposing 29 final view fields that
 * include a Lottie animation view, a SeekBar, a RecyclerView and a ViewFlipper. It declares no
 * bindable variables, so every displayed value is set through these fields by the code that holds
 * the binding. bindView wraps an existing view tree and inflateView creates one. The forms without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated forms that
 * accept one.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ScanSecurityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgContainer;

  @NonNull
  public final TextView btnCleanNow;

  @NonNull
  public final CustomTextView btnResolve;

  @NonNull
  public final FrameLayout btnRetry;

  @NonNull
  public final FrameLayout btnScan;

  @NonNull
  public final ImageView ivRisk;

  /**
   * Typed as LottieAnimationView, so callers can start, pause or replace its animation through
   * Lottie's API rather than setting a plain image.
   */
  @NonNull
  public final LottieAnimationView ivScan;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final RelativeLayout lyHeader;

  @NonNull
  public final RelativeLayout lyRiskContainer;

  @NonNull
  public final RelativeLayout lyRiskContent;

  @NonNull
  public final LinearLayout lyRunningAppNum;

  /**
   * Typed as SeekBar, which extends ProgressBar, so setMax and setProgress drive the scanning
   * progress directly.
   */
  @NonNull
  public final SeekBar pbScanning;

  /**
   * No adapter is set here, and a RecyclerView shows no items until its holder gives it one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final RelativeLayout rlScanPercent;

  @NonNull
  public final RelativeLayout scanTipsContainer;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvAppsNum;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRiskDesc;

  @NonNull
  public final TextView tvScanning;

  @NonNull
  public final CustomTextView tvScanningPkgName;

  @NonNull
  public final CustomTextView tvSumVirus;

  @NonNull
  public final CustomTextView tvSumVirusNote;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvVirusScan;

  /**
   * A ViewFlipper shows one child at a time, switched with showNext, showPrevious or
   * setDisplayedChild.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Parameters follow alphabetical field order. Many share a type (seven RelativeLayouts and eight
   * CustomTextViews), so passing two of them in the wrong order still compiles and silently swaps
   * the views.
   */
  protected ScanSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgContainer, TextView btnCleanNow, CustomTextView btnResolve,
      FrameLayout btnRetry, FrameLayout btnScan, ImageView ivRisk, LottieAnimationView ivScan,
      RelativeLayout llRoot, RelativeLayout lyHeader, RelativeLayout lyRiskContainer,
      RelativeLayout lyRiskContent, LinearLayout lyRunningAppNum, SeekBar pbScanning,
      RecyclerView recyclerView, RelativeLayout rlScan, RelativeLayout rlScanPercent,
      RelativeLayout scanTipsContainer, Toolbar toolBar, CustomTextView tvAppsNum,
      CustomTextView tvDesc, TextView tvPercent, TextView tvRiskDesc, TextView tvScanning,
      CustomTextView tvScanningPkgName, CustomTextView tvSumVirus, CustomTextView tvSumVirusNote,
      CustomTextView tvTitle, CustomTextView tvVirusScan, ViewFlipper viewFlipper) {
    // The superclass is set up first, so the base binding state exists before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgContainer = bgContainer;
    this.btnCleanNow = btnCleanNow;
    this.btnResolve = btnResolve;
    this.btnRetry = btnRetry;
    this.btnScan = btnScan;
    this.ivRisk = ivRisk;
    this.ivScan = ivScan;
    this.llRoot = llRoot;
    this.lyHeader = lyHeader;
    this.lyRiskContainer = lyRiskContainer;
    this.lyRiskContent = lyRiskContent;
    this.lyRunningAppNum = lyRunningAppNum;
    this.pbScanning = pbScanning;
    this.recyclerView = recyclerView;
    this.rlScan = rlScan;
    this.rlScanPercent = rlScanPercent;
    this.scanTipsContainer = scanTipsContainer;
    this.toolBar = toolBar;
    this.tvAppsNum = tvAppsNum;
    this.tvDesc = tvDesc;
    this.tvPercent = tvPercent;
    this.tvRiskDesc = tvRiskDesc;
    this.tvScanning = tvScanning;
    this.tvScanningPkgName = tvScanningPkgName;
    this.tvSumVirus = tvSumVirus;
    this.tvSumVirusNote = tvSumVirusNote;
    this.tvTitle = tvTitle;
    this.tvVirusScan = tvVirusScan;
    this.viewFlipper = viewFlipper;
  }

  public static ScanSecurityBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanSecurityBinding bindView(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding that is built for the view, and the cast holds only for
    // views from fragment_scan_security.
    return (ScanSecurityBinding)bind(component, view, R.layout.fragment_scan_security);
  }

  @NonNull
  public static ScanSecurityBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanSecurityBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form, adding the default component.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanSecurityBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root as well as
    // bound.
    return (ScanSecurityBinding)inflateInternal(inflater, R.layout.fragment_scan_security, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScanSecurityBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the form above but with no parent, so root-level layout_* attributes are dropped
    // until the view is added to a parent.
    return (ScanSecurityBinding)inflateInternal(inflater, R.layout.fragment_scan_security, null, false, component);
  }
}
