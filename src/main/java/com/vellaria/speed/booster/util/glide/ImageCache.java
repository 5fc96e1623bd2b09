/*
 * Returns Glide's single process-wide instance, which Glide builds on the first call using its
 * registered modules.
 */
package com.vellaria.speed.booster.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/** The app's image cache (Glide's). */
public final class ImageCache {

    private ImageCache() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }
}
