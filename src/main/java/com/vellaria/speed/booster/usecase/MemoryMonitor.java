/*
 * Each tick reads the device-wide transmit and receive byte counters, and buffer(2, 1) pairs every
 * reading with the next one.
 */
package com.vellaria.speed.booster.usecase;

import android.net.TrafficStats;
import android.util.Pair;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Despite its name, watches the network: every second it emits the bytes sent and received in the
 * last second (tx, rx), from the device's traffic counters.
 */
public final class MemoryMonitor {

    private MemoryMonitor() {
    }

    public static Observable<Pair<Long, Long>> observe() {
        // The first pair arrives about one second after subscription, since the tick at 0 has no
        // predecessor; a counter that went down gives 0, not a negative rate.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(tick -> new long[]{TrafficStats.getTotalTxBytes(), TrafficStats.getTotalRxBytes()})
                .buffer(2, 1)
                .filter(samples -> samples.size() == 2)
                .map(samples -> new Pair<>(Math.max(0, samples.get(1)[0] - samples.get(0)[0]),
                        Math.max(0, samples.get(1)[1] - samples.get(0)[1])));
    }
}
