/*
 * Passes through to Glide.with, so requests made from the fragment follow its lifecycle and are
 * cleared when it is destroyed.
 */
package com.vellaria.speed.booster.util.glide;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide (what Glide's generated API would be under this name); app icons load
 * through {@link AppIconGlideModule}.
 */
public final class GlideLoader {

    private GlideLoader() {
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
