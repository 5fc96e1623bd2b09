/*
 * One shared executor per graph, since it is Singleton-scoped, that hands every task to a single
 * background thread, so tasks never overlap and start in submission order.
 */
package com.vellaria.speed.booster.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs work one task after another on a background thread.
 */
@Singleton
public class ThreadExecutor implements Executor {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Inject
    public ThreadExecutor() {
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
