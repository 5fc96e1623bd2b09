/*
 * Holds the splash screen's views in final fields, set once through the constructor. A subclass
 * locates the views and passes them in. The localFieldCount it passes goes unchanged to
 * ViewDataBinding.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Views of fragment_splash: the logo, the title and slogan, and the progress bar.
 */
public abstract class SplashBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final LinearLayout lyLogoDesc;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final CustomTextView tvSlogan;
    @NonNull
    public final CustomTextView tvTitle;

    /**
     * The views arrive already cast, so a subclass must pass them in this parameter order: logo,
     * description layout, progress bar, slogan, title. Swapping views of the same type here would
     * go unnoticed.
     */
    protected SplashBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imgLogo,
            LinearLayout lyLogoDesc, SeekBar progressBar, CustomTextView tvSlogan, CustomTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.imgLogo = imgLogo;
        this.lyLogoDesc = lyLogoDesc;
        this.progressBar = progressBar;
        this.tvSlogan = tvSlogan;
        this.tvTitle = tvTitle;
    }
}
