/*
 * Maps six views of the permission dialog into fields through the view-id table. When a
 * DialogActionListener is set, the two action buttons are wired to it. The two permission rows and
 * their icons are only exposed, so their state and clicks are handled by the holder.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.main.PermissionDialogFragment;

/**
 * Binds dialog_permission_require: the usage and storage rows with their state icons, and the
 * dismiss and skip actions (they call the listener).
 */
public class DialogPermissionRequireBinding extends SimpleViewBinding {

    /**
     * Ids take slots 1 to 6 in the order rows, icons, then buttons. The field assignments below
     * read the same indices, so any change here must be mirrored there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_permit_layout, 1);
        sViewsWithIds.put(R.id.first_permit_icon, 2);
        sViewsWithIds.put(R.id.second_permit_layout, 3);
        sViewsWithIds.put(R.id.second_permit_icon, 4);
        sViewsWithIds.put(R.id.btn_dismiss, 5);
        sViewsWithIds.put(R.id.btn_skip, 6);
    }

    @NonNull
    public final View firstPermitLayout;
    @NonNull
    public final ImageView firstPermitIcon;
    @NonNull
    public final View secondPermitLayout;
    @NonNull
    public final ImageView secondPermitIcon;
    @NonNull
    public final View btnDismiss;
    @NonNull
    public final View btnSkip;

    public DialogPermissionRequireBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogPermissionRequireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.firstPermitLayout = (View) bindings[1];
        this.firstPermitIcon = (ImageView) bindings[2];
        this.secondPermitLayout = (View) bindings[3];
        this.secondPermitIcon = (ImageView) bindings[4];
        this.btnDismiss = (View) bindings[5];
        this.btnSkip = (View) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * Each call replaces both click listeners. Passing null clears both, so the buttons do nothing
     * until a listener is set again.
     */
    public void setListener(@Nullable PermissionDialogFragment.DialogActionListener listener) {
        // Dismiss calls only onDismissed, and skip calls only onSkipped.
        btnDismiss.setOnClickListener(listener == null ? null : v -> listener.onDismissed());
        btnSkip.setOnClickListener(listener == null ? null : v -> listener.onSkipped());
    }
}
