/*
 * Immutable record of one scanned junk item: the kind code, path and size given to the constructor
 * are returned unchanged through the Clearable methods, so the cleaner can treat it like any other
 * Clearable.
 */
package com.vellaria.speed.booster.model;

import com.vellaria.speed.booster.model.clean.Clearable;

/**
 * A junk file or folder the storage scan found.
 */
public class JunkFile implements Clearable {

    private final int type;
    private final String path;
    private final long size;

    public JunkFile(int type, String path, long size) {
        this.type = type;
        this.path = path;
        this.size = size;
    }

    @Override
    public int clearType() {
        return type;
    }

    @Override
    public long size() {
        return size;
    }

    @Override
    public String getPath() {
        return path;
    }
}
