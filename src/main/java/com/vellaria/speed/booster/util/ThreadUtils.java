/*
 * Hands work to one of two shared static targets: the main thread, through a Handler on the main
 * Looper, or a cached background pool. Both live as long as the process, so callers never create
 * or shut them down.
 */
package com.vellaria.speed.booster.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts work to the main thread and runs work on a shared background thread pool.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so a task never
     * waits in a queue behind another.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    /** Posts the task to the main thread's queue. */
    public static void runOnUiThread(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        // The delay counts from the moment of the call, and the task then runs on the main thread
        // like a plain post.
        MAIN.postDelayed(task, delayMillis);
    }

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }
}
