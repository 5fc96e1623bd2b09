/*
 * Ties an Rx stream's lifetime to a LifecycleOwner's lifecycle.
 */
package com.vellaria.speed.booster.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.CompletableSubject;

/**
 * Ends a stream when its owner is destroyed.
 */
public final class Live {

    private Live() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(LifecycleOwner owner) {
        // Each call makes its own subject, which completes on ON_DESTROY. takeUntil then disposes
        // the upstream and completes the downstream, so subscribers see onComplete rather than an
        // error.
        CompletableSubject destroyed = CompletableSubject.create();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed.onComplete();
            }
        });
        return upstream -> upstream.takeUntil(destroyed.toObservable());
    }
}
