/*
 * Turns an ApplicationInfo into a Glide load. The factory builds the loader, and for each request
 * the loader builds a fetcher that asks the PackageManager for the icon and hands it straight to
 * Glide's callback. The package name is the cache key, so requests for the same package share
 * cached results.
 */
package com.vellaria.speed.booster.util.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Lets Glide load an app's icon from its {@link ApplicationInfo}.
 */
public class AppIconModelLoader implements ModelLoader<ApplicationInfo, Drawable> {

    /**
     * The application context from the Factory, used only to reach the PackageManager.
     */
    private final Context context;

    AppIconModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<Drawable> buildLoadData(@NonNull ApplicationInfo model, int width, int height, @NonNull Options options) {
        // Keying on packageName alone means two ApplicationInfo objects for one package hit the
        // same cache entry, whatever their other fields hold.
        return new LoadData<>(new ObjectKey(model.packageName), new DataFetcher<Drawable>() {
            @Override
            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
                // The icon is fetched synchronously on whatever thread Glide calls loadData on and
                // passed on in the same call.
                callback.onDataReady(context.getPackageManager().getApplicationIcon(model));
            }

            // Nothing is opened or started, so cleanup and cancel have nothing to release or
            // interrupt.
            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @NonNull
            @Override
            public Class<Drawable> getDataClass() {
                return Drawable.class;
            }

            @NonNull
            @Override
            public DataSource getDataSource() {
                // LOCAL tells Glide the data came from the device rather than from a remote
                // source, which Glide takes into account for caching.
                return DataSource.LOCAL;
            }
        });
    }

    @Override
    public boolean handles(@NonNull ApplicationInfo model) {
        // Every ApplicationInfo is accepted, so this loader never declines a model of its type.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<ApplicationInfo, Drawable> {
        private final Context context;

        public Factory(Context context) {
            // Keeping the application context means loaders never hold on to the Activity or
            // Fragment context that Glide may have been started from.
            this.context = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<ApplicationInfo, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AppIconModelLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
