/*
 * Gives the view-only bindings one shared base, so each subclass only maps its views to fields.
 * Every binding step is a no-op or returns false, because these layouts have no variables or
 * expressions.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings written for layouts that bind no expressions: views only.
 */
public abstract class SimpleViewBinding extends ViewDataBinding {

    protected SimpleViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed local fields, since nothing here is observed.
        super(bindingComponent, root, 0);
    }

    /**
     * Nothing is computed from state, so there is never anything to invalidate or execute.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
