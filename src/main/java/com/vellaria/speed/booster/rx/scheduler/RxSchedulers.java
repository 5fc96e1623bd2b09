/*
 * Reusable transformers applied with compose(), so each stream states in one call the thread it
 * subscribes on and the thread it delivers on.
 */
package com.vellaria.speed.booster.rx.scheduler;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Where streams run: work on the I/O pool, results on the main thread.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /** Runs the stream's work on the I/O pool. */
    public static <T> ObservableTransformer<T, T> defaultObservable() {
        // Results also arrive on an I/O thread, so callers that touch views must still switch
        // threads.
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    /** Runs the work on the I/O pool and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> applyMainThread() {
        // Leaves subscription on the caller's thread and moves only the delivery.
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }
}
