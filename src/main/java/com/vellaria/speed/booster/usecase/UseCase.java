/*
 * Subclasses supply buildObservable. execute subscribes it with the io and main-thread schedulers
 * and keeps the returned disposable, so several runs can be alive at once.
 */
package com.vellaria.speed.booster.usecase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A background job: builds its stream on an I/O thread and delivers the results on the main
 * thread to the observer given to {@link #execute}.
 */
public abstract class UseCase<T, P> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract Observable<T> buildObservable(P params);

    public void execute(DisposableObserver<T> observer, P params) {
        disposables.add(buildObservable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void dispose() {
        // clear is used rather than dispose: the running streams stop, but the container stays
        // usable, so execute can be called again afterwards.
        disposables.clear();
    }
}
