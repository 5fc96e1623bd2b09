/*
 * Passes a click on to onSingleClick only if it is the first one or if at least 1000 ms of uptime
 * has passed since the last accepted click. For example, clicks at 5000, 5500 and 6200 ms produce
 * two calls, at 5000 and 6200.
 */
package com.vellaria.speed.booster.ui.common;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks coming within a second of the last one.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private static final long INTERVAL = 1000;
    private long lastClick;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClick == 0 || now - lastClick >= INTERVAL) {
            lastClick = now;
            onSingleClick(v);
        }
    }
}
