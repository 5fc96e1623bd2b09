/*
 * Tests the device's API level against a given one; an equal level passes.
 */
package com.vellaria.speed.booster.util;

import android.os.Build;

public final class AndroidVersion {

    private AndroidVersion() {
    }

    public static boolean isAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
