/*
 * Builds the list with the internal entry first, then one entry per removable card, each with its
 * total bytes.
 */
package com.vellaria.speed.booster.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's storages and their sizes: type 0 is a removable (external) card, type 1 the
 * internal storage.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static List<Pair<Integer, Long>> getStorages(Context context) {
        List<Pair<Integer, Long>> storages = new ArrayList<>();
        storages.add(new Pair<>(1, new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes()));
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 of getExternalFilesDirs is the primary shared storage, so the loop starts at 1,
        // and null entries are volumes that are not available. A device with one card gives [(1,
        // internal total), (0, card total)].
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                storages.add(new Pair<>(0, new StatFs(dirs[i].getPath()).getTotalBytes()));
            }
        }
        return storages;
    }
}
