/*
 * Computes once, at construction, the available share of a total as a truncated integer
 * percentage, e.g. 37 of 120 gives 3700 / 120 = 30; a total of zero or less gives 0.
 */
package com.vellaria.speed.booster.model;

/**
 * A total and the part of it that is available (storage, memory, or a battery's scale and level);
 * {@link #value} is the available share in percent.
 */
public class BatteryStatus {

    public final long total;
    public final long available;
    public final int value;

    public BatteryStatus(long total, long available) {
        this.total = total;
        this.available = available;
        this.value = total > 0 ? (int) (available * 100 / total) : 0;
    }

    public long getUsed() {
        return total - available;
    }
}
