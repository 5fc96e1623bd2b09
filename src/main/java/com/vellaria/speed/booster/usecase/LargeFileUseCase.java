/*
 * Finds every file of 10 MiB or more on the primary shared storage and returns them as one list,
 * largest first. load wraps loader 0 of the given LoaderManager in an Observable. Subscribing
 * calls initLoader, the loader scans on a background thread in loadInBackground, and
 * onLoadFinished emits the list and completes. Because the stream completes after the first
 * result, later deliveries to the same callbacks reach a finished emitter and are dropped.
 */
package com.vellaria.speed.booster.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.LargeFileModel;
import com.vellaria.speed.booster.model.clean.Clearable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * The files on the shared storage of at least {@link #THRESHOLD} bytes, largest first, loaded
 * through the caller's loader manager (loader 0).
 */
public final class LargeFileUseCase {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; a file of exactly this size is included.
     */
    public static final long THRESHOLD = 10L * 1024 * 1024;

    private LargeFileUseCase() {
    }

    public static Observable<List<Clearable>> load(LoaderManager loaderManager) {
        return Observable.create(emitter -> loaderManager.initLoader(0, null,
                new LoaderManager.LoaderCallbacks<List<Clearable>>() {
                    @NonNull
                    @Override
                    public Loader<List<Clearable>> onCreateLoader(int id, Bundle args) {
                        return new LargeFileLoader(App.getInstance());
                    }

                    @Override
                    public void onLoadFinished(@NonNull Loader<List<Clearable>> loader, List<Clearable> data) {
                        emitter.onNext(data);
                        emitter.onComplete();
                    }

                    @Override
                    public void onLoaderReset(@NonNull Loader<List<Clearable>> loader) {
                    }
                }));
    }

    static class LargeFileLoader extends AsyncTaskLoader<List<Clearable>> {

        LargeFileLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            // Without forceLoad the loader would never run. It is called on every start, so each
            // start rescans rather than reusing a result.
            forceLoad();
        }

        @Override
        public List<Clearable> loadInBackground() {
            List<LargeFileModel> files = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), files);
            // Descending by size: a 50 MB file comes before a 12 MB one.
            Collections.sort(files, (a, b) -> Long.compare(b.size(), a.size()));
            // The copy turns the List<LargeFileModel> into a List<Clearable>, which a plain cast
            // of the generic list can't do.
            return new ArrayList<>(files);
        }

        private static void collect(File dir, List<LargeFileModel> files) {
            File[] children = dir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    collect(child, files);
                } else if (child.length() >= THRESHOLD) {
                    files.add(new LargeFileModel(child.getPath(), child.length()));
                }
            }
        }
    }
}
