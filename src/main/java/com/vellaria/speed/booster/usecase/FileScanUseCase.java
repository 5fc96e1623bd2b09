/*
 * Walks the whole primary shared storage depth-first and emits each junk item as soon as it is
 * found, so subscribers get a stream rather than one list. walk recurses into folders and asks
 * typeOf to classify every plain file. A cache folder under a data folder is not entered; it
 * becomes one item with the summed size of everything in it. After the walk, the type-2 closing
 * item is emitted before completion.
 */
package com.vellaria.speed.booster.usecase;

import android.os.Environment;

import com.vellaria.speed.booster.model.JunkFile;
import com.vellaria.speed.booster.model.clean.Clearable;
import com.vellaria.speed.booster.util.FileUtils;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Walks the shared storage for junk: APK files (1), app cache folders (2, closed by a size-0
 * item), log (20), temporary (21), thumbnail (22) and empty (23) files.
 */
public class FileScanUseCase extends UseCase<Clearable, Object> {

    @Inject
    public FileScanUseCase() {
    }

    @Override
    protected Observable<Clearable> buildObservable(Object params) {
        return Observable.create(emitter -> {
            walk(Environment.getExternalStorageDirectory(), emitter);
            emitter.onNext(new JunkFile(2, "", 0));
            emitter.onComplete();
        });
    }

    private static void walk(File dir, ObservableEmitter<Clearable> emitter) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that can't be listed, and such a folder is skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Matches app cache folders such as Android/data/<package>/cache, whose
                // grandparent folder is named data.
                if (file.getName().equals("cache") && file.getParentFile().getParentFile() != null
                        && file.getParentFile().getParentFile().getName().equals("data")) {
                    emitter.onNext(new JunkFile(2, file.getPath(), size(file)));
                } else {
                    walk(file, emitter);
                }
                continue;
            }
            int type = typeOf(file);
            if (type != 0) {
                emitter.onNext(new JunkFile(type, file.getPath(), file.length()));
            }
        }
    }

    private static int typeOf(File file) {
        String ext = FileUtils.getExtension(file).toLowerCase(Locale.US);
        String parent = file.getParentFile().getName().toLowerCase(Locale.US);
        // The first matching test wins: an empty file named a.log in a tmp folder is 20, not 21 or
        // 23.
        if (ext.equals("apk")) {
            return 1;
        } else if (ext.equals("log")) {
            return 20;
        } else if (ext.equals("tmp") || ext.equals("temp") || parent.equals("tmp") || parent.equals("temp")) {
            return 21;
        } else if (ext.equals("thumb") || parent.equals(".thumbnails")) {
            return 22;
        } else if (file.length() == 0) {
            return 23;
        }
        // 0 means not junk, and walk emits nothing for it.
        return 0;
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }
}
