/*
 * Plugs the app-icon loader into Glide so that an ApplicationInfo can be the model of a Glide
 * request and come back as a Drawable.
 */
package com.vellaria.speed.booster.util.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

/**
 * Registers the app-icon loader; named in the manifest, where Glide reads its modules.
 */
public class AppIconGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Prepend puts this factory ahead of any loader already registered for ApplicationInfo to
        // Drawable, so it is tried first; the factory reduces the given context to the application
        // context.
        registry.prepend(ApplicationInfo.class, Drawable.class, new AppIconModelLoader.Factory(context));
    }
}
