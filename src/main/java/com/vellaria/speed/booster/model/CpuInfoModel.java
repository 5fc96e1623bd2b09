/*
 * Immutable snapshot of one core's frequencies in MHz, with a load derived from them.
 */
package com.vellaria.speed.booster.model;

/**
 * One CPU core: its frequencies in MHz and its load in percent.
 */
public class CpuInfoModel {

    private final int cpuIndex;
    private final long minFreq;
    private final long maxFreq;
    private final long currentFreq;

    public CpuInfoModel(int cpuIndex, long minFreq, long maxFreq, long currentFreq) {
        this.cpuIndex = cpuIndex;
        this.minFreq = minFreq;
        this.maxFreq = maxFreq;
        this.currentFreq = currentFreq;
    }

    public int getCpuIndex() {
        return cpuIndex;
    }

    /** The lowest frequency the core runs at. */
    public long getBaseFreq() {
        // Same value as getMinFreq.
        return minFreq;
    }

    public long getMinFreq() {
        return minFreq;
    }

    public long getMaxFreq() {
        return maxFreq;
    }

    public long getCurrentFreq() {
        return currentFreq;
    }

    /** The current frequency as a share of the maximum, in percent. */
    public int getCpuLoad() {
        // Truncates, e.g. 1200 of 1800 MHz gives 120000 / 1800 = 66; a maximum of 0, as when it
        // could not be read, gives 0.
        return maxFreq > 0 ? (int) (currentFreq * 100 / maxFreq) : 0;
    }
}
