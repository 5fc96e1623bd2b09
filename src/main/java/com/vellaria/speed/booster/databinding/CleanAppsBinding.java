/*
 * Abstract holder for the nine views of the memory-clean screen. A concrete subclass finds the
 * views and passes them in, and this class only keeps them in public final fields beside the
 * ViewDataBinding state. It has no inflate method and no variables, so check-all, filtering and
 * cleaning are all wired by the code that uses these fields.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Views of activity_clean_memory: a checkable list of apps with a check-all switch, its empty
 * state and the clean button.
 */
public abstract class CleanAppsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnCheckAll;
    @NonNull
    public final CustomTextView btnClean;
    @NonNull
    public final FrameLayout flEmpty;
    @NonNull
    public final ImageView ivCheckAll;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlFilter;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final CustomTextView tvFilterType;
    @NonNull
    public final CustomTextView tvTitle;

    /**
     * The views arrive in the order the fields are declared, and localFieldCount goes straight to
     * ViewDataBinding. btnClean, tvFilterType and tvTitle are all CustomTextView, so swapping two
     * of them here would compile but bind the wrong views.
     */
    protected CleanAppsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout btnCheckAll,
            CustomTextView btnClean, FrameLayout flEmpty, ImageView ivCheckAll, RecyclerView recyclerView,
            RelativeLayout rlFilter, Toolbar toolBar, CustomTextView tvFilterType, CustomTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnCheckAll = btnCheckAll;
        this.btnClean = btnClean;
        this.flEmpty = flEmpty;
        this.ivCheckAll = ivCheckAll;
        this.recyclerView = recyclerView;
        this.rlFilter = rlFilter;
        this.toolBar = toolBar;
        this.tvFilterType = tvFilterType;
        this.tvTitle = tvTitle;
    }
}
