/*
 * Forwards each non-null CPU usage value from an observed LiveData to
 * DeviceStatusFragment.updateCpuUsage for the fragment given at construction. Null values are
 * dropped, so the gauge keeps its last reading.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.Observer;

/**
 * Passes the CPU usage to the status page's gauge.
 */
class CpuResultObserver implements Observer<Integer> {

    private final DeviceStatusFragment fragment;

    CpuResultObserver(DeviceStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer usage) {
        if (usage != null) {
            DeviceStatusFragment.updateCpuUsage(fragment, usage);
        }
    }
}
