/*
 * Abstract holder for the six views of the shortcut guide. A concrete subclass supplies the views.
 * inflate builds the dialog_shortcut layout with the default component and casts the result to
 * this type. No variables are declared, so paging, the check box and both buttons are driven by
 * the holder through the fields.
 */
package com.vellaria.speed.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellaria.speed.booster.R;

/**
 * Views of dialog_shortcut: the two guide pages, "next", the create-shortcut box and "start".
 */
public abstract class DialogShortcutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnNext;
    @NonNull
    public final AppCompatCheckBox btnShortcut;
    @NonNull
    public final TextView btnStart;
    @NonNull
    public final LinearLayout lyStep1;
    @NonNull
    public final LinearLayout lyStep2;
    @NonNull
    public final ViewAnimator viewAnimator;

    /**
     * The views arrive in the order the fields are declared. lyStep1 and lyStep2 share a type, so
     * swapping them compiles but reverses the two pages. localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected DialogShortcutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout btnNext,
            AppCompatCheckBox btnShortcut, TextView btnStart, LinearLayout lyStep1, LinearLayout lyStep2,
            ViewAnimator viewAnimator) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.btnShortcut = btnShortcut;
        this.btnStart = btnStart;
        this.lyStep1 = lyStep1;
        this.lyStep2 = lyStep2;
        this.viewAnimator = viewAnimator;
    }

    /**
     * With a parent and attachToRoot true, the root is added to that parent. Otherwise the parent,
     * if any, only supplies layout params, and the caller attaches the root itself.
     */
    @NonNull
    public static DialogShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_shortcut, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
