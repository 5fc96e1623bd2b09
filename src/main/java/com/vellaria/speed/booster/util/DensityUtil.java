package com.vellaria.speed.booster.util;

import android.content.Context;

/**
 * Screen density conversions.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
