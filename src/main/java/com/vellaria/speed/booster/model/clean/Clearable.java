/*
 * Common view of anything the cleaner can delete, so junk files and large files can be totalled
 * and removed through one type.
 */
package com.vellaria.speed.booster.model.clean;

/**
 * Something the junk clean can delete: its kind ({@link #clearType()}: 1 APK, 2 cache, 20 log,
 * 21 temp, 22 thumbnail, 23 empty, 30 large file), size and path.
 */
public interface Clearable {
    int clearType();

    long size();

    String getPath();
}
