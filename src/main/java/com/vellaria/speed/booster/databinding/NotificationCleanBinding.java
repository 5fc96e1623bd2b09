/*
 * Holds the views of fragment_notification_clean: the toolbar, the empty and content layouts, the
 * clean button and the RecyclerView. The constructors fill and cast a 6-slot array. inflate builds
 * the tree and binding together. The fragment's code decides which of the empty and content
 * layouts is shown.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;

/**
 * Binds fragment_notification_clean: the toolbar, the list of intercepted notifications, the
 * empty state and the clean and app-picker controls.
 */
public class NotificationCleanBinding extends SimpleViewBinding {

    /**
     * Slot 0 is kept for the root, so the five views take slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.clean_button, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View emptyLayout;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View cleanButton;
    @NonNull
    public final RecyclerView recyclerView;

    public NotificationCleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is five views plus the root. A size too small for slot 5 would leave no room
        // for the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NotificationCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.toolbar = (Toolbar) bindings[1];
        this.emptyLayout = (View) bindings[2];
        this.contentLayout = (View) bindings[3];
        this.cleanButton = (View) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static NotificationCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters; the fragment attaches the
        // returned root itself.
        return inflateInternal(inflater, R.layout.fragment_notification_clean, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
