/*
 * get returns the stored value, or null once the fragment's view lifecycle has reached ON_DESTROY.
 */
package com.vellaria.speed.booster.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Holds a value tied to a fragment's view (a binding, an adapter) and drops it when the view is
 * destroyed.
 */
public class BindingHolder<T> {

    private T value;

    public BindingHolder(Fragment fragment, T value) {
        this.value = value;
        // getViewLifecycleOwner needs a created view, so construct this between onCreateView and
        // onDestroyView.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.value = null;
            }
        });
    }

    public T get() {
        return value;
    }
}
