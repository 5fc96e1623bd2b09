/*
 * Immutable large-file entry that is both a Clearable for the cleaner and a Parcelable, so it can
 * be put into intents and bundles between screens.
 */
package com.vellaria.speed.booster.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vellaria.speed.booster.model.clean.Clearable;

import java.io.File;

/**
 * A large file on the storage.
 */
public class LargeFileModel implements Clearable, Parcelable {

    private final String path;
    private final long size;

    public LargeFileModel(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getName() {
        // Takes the last path segment, e.g. "/sdcard/Movies/a.mp4" gives "a.mp4", without touching
        // the disk.
        return new File(path).getName();
    }

    @Override
    public int clearType() {
        // Always the large-file kind, 30, in Clearable's numbering.
        return 30;
    }

    @Override
    public long size() {
        return size;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel, which reads the path first and then the size, so
        // both sides have to change together.
        dest.writeString(path);
        dest.writeLong(size);
    }

    public static final Creator<LargeFileModel> CREATOR = new Creator<LargeFileModel>() {
        @Override
        public LargeFileModel createFromParcel(Parcel in) {
            return new LargeFileModel(in.readString(), in.readLong());
        }

        @Override
        public LargeFileModel[] newArray(int size) {
            return new LargeFileModel[size];
        }
    };
}
