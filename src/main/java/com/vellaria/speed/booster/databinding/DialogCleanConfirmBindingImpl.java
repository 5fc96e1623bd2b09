/*
 * Concrete binding for the clean-confirm dialog. It maps four views into slots and hands them to
 * the DialogCleanConfirmBinding constructor. With nothing to evaluate, every ViewDataBinding hook
 * is a no-op that reports nothing pending and accepts no variables.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.view.CustomTextView;

/**
 * Binds dialog_notification_clean_confirm; the layout binds no expressions.
 */
public class DialogCleanConfirmBindingImpl extends DialogCleanConfirmBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_confirm, 2);
        sViewsWithIds.put(R.id.check_box, 3);
        sViewsWithIds.put(R.id.header_text, 4);
    }

    public DialogCleanConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, then cancel, confirm, check box and header at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogCleanConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing observable is tracked. The casts must follow the order in
        // which the parent constructor takes its views.
        super(bindingComponent, root, 0, (CustomTextView) bindings[1], (CustomTextView) bindings[2],
                (AppCompatCheckBox) bindings[3], (CustomTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, so callers checking for work to flush find none.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returning false tells the caller that this layout does not know the variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Left empty: there is no expression to evaluate when bindings run.
     */
    @Override
    protected void executeBindings() {
    }
}
