/*
 * Maps the selection list and the confirm button into fields through the view-id table. It also
 * offers an inflate shortcut that uses the default binding component. Nothing is bound to
 * variables, so the list's contents and the button's click are set by the holder.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;

/**
 * Binds dialog_game_app_select: the apps to tick as games and the confirm button.
 */
public class DialogGameAppSelectBinding extends SimpleViewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.confirm_button, 2);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View confirmButton;

    public DialogGameAppSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the list at 1 and the confirm button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogGameAppSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.recyclerView = (RecyclerView) bindings[1];
        this.confirmButton = (View) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Clears the slot-0 view's tag, then stores this binding on the root.
        setRootTag(root);
    }

    /**
     * attachToRoot is passed through unchanged. With a parent and true, the root is added to that
     * parent; with false, the parent only supplies layout params.
     */
    @NonNull
    public static DialogGameAppSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_game_app_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
