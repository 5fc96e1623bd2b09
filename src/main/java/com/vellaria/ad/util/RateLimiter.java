/*
 * Tracks per-key timestamps in memory and answers whether a key's last record is older than a
 * fixed timeout. Callers ask shouldFetch, fetch, then call record; reset forgets a key so that its
 * next shouldFetch is true. Every access to the map goes through methods synchronized on the
 * instance, and clone and merge copy a limiter or combine it with another.
 */
package com.vellaria.ad.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Remembers when each key was last fetched; a key should be fetched again when it was never
 * recorded or its timeout has passed.
 */
public class RateLimiter<K> implements Cloneable {

    private Map<K, Long> timestamps = new HashMap<>();
    private final long timeout;

    public RateLimiter(long timeout, TimeUnit unit) {
        // Kept in milliseconds, so 30 minutes is stored as 1,800,000.
        this.timeout = unit.toMillis(timeout);
    }

    public synchronized boolean shouldFetch(K key) {
        Long last = timestamps.get(key);
        // Uses uptime, which stops during deep sleep, and a strict comparison: recorded at 1,000
        // ms with a 1,800,000 ms timeout, shouldFetch turns true from 1,801,001 ms of uptime.
        return last == null || SystemClock.uptimeMillis() - last > timeout;
    }

    public synchronized void record(K key) {
        timestamps.put(key, SystemClock.uptimeMillis());
    }

    public synchronized void reset(K key) {
        timestamps.remove(key);
    }

    public long getTimeout() {
        return timeout;
    }

    /** Keeps this limiter's timeout and takes the other's records where they are newer. */
    public synchronized RateLimiter<K> merge(RateLimiter<K> other) {
        for (Map.Entry<K, Long> entry : other.timestamps.entrySet()) {
            Long mine = timestamps.get(entry.getKey());
            // On equal timestamps this limiter keeps its own entry; only a strictly newer time
            // from the other replaces it.
            if (mine == null || mine < entry.getValue()) {
                timestamps.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized RateLimiter<K> clone() {
        try {
            RateLimiter<K> copy = (RateLimiter<K>) super.clone();
            // The clone gets its own map, so recording in one does not change the other; the Long
            // values are immutable, so sharing them does not link the two.
            copy.timestamps = new HashMap<>(timestamps);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Not reached in practice, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
