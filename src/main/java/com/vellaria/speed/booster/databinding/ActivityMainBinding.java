/*
 * Holds direct references to the views of R.layout.activity_main and one bindable tab-selection
 * listener, so callers reach views as fields instead of looking them up by id. The static bindView
 * and inflateView overloads are how callers get an instance: they hand the layout id to
 * ViewDataBinding's bind or inflateInternal and cast the result to this type. The short overloads
 * fill in DataBindingUtil.getDefaultComponent() and pass it to the longer deprecated ones, which
 * take an explicit component. The listener lives in the protected homeHandler field, is read
 * through getHomeHandler and is written by whichever concrete subclass implements setHomeHandler.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.vellaria.ad.view.AnimatedImageView;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.view.CustomTextView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBarShadow;

  @NonNull
  public final AnimatedImageView btnRemoveAd;

  @NonNull
  public final FrameLayout drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgBottomNav0;

  @NonNull
  public final ImageView imgBottomNav1;

  @NonNull
  public final ImageView imgBottomNav2;

  @NonNull
  public final FrameLayout lyRedView;

  @NonNull
  public final LinearLayout navigationView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected HomeActivity.TabSelectionListener homeHandler;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBarShadow, AnimatedImageView btnRemoveAd, FrameLayout drawer,
      DrawerLayout drawerLayout, ImageView imgBottomNav0, ImageView imgBottomNav1,
      ImageView imgBottomNav2, FrameLayout lyRedView, LinearLayout navigationView,
      FrameLayout splashContainer, Toolbar toolBar, CustomTextView tvTitle, ViewPager viewPager) {
    // The superclass receives the root and the count of observed local fields before any view
    // field is assigned. Every view field is final, so each reference is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarShadow = bottomBarShadow;
    this.btnRemoveAd = btnRemoveAd;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.imgBottomNav0 = imgBottomNav0;
    this.imgBottomNav1 = imgBottomNav1;
    this.imgBottomNav2 = imgBottomNav2;
    this.lyRedView = lyRedView;
    this.navigationView = navigationView;
    this.splashContainer = splashContainer;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public static ActivityMainBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bindView(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for the view, and that is what makes the
    // cast hold. The view must therefore come from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }

  @NonNull
  public static ActivityMainBinding inflateView(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument form below, which inflates with no parent and does not attach the
    // result.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller has to add
    // the returned root view itself.
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Abstract so that the subclass decides how a new listener is stored and pushed to the views.
   * getHomeHandler reads back the stored field.
   */
  public abstract void setHomeHandler(@Nullable HomeActivity.TabSelectionListener homeHandler);

  @Nullable
  public HomeActivity.TabSelectionListener getHomeHandler() {
    return homeHandler;
  }
}
