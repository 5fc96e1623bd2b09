/*
 * Immutable record of an APK's package info, path and size that can travel in Bundles and Intents
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the three fields in the
 * same order, or values come back swapped or the read fails.
 */
package com.vellaria.speed.booster.model;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An APK file left on the storage after its package was installed: the package's info as read
 * from the file, the file's path and its size.
 */
public class ApkInfoModel implements Parcelable {

    public final ApplicationInfo applicationInfo;
    public final String apkPath;
    public final long apkSize;

    public ApkInfoModel(ApplicationInfo applicationInfo, String apkPath, long apkSize) {
        this.applicationInfo = applicationInfo;
        this.apkPath = apkPath;
        this.apkSize = apkSize;
    }

    protected ApkInfoModel(Parcel in) {
        // ApplicationInfo's class loader is passed so that the nested parcelable can be rebuilt.
        applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        apkPath = in.readString();
        apkSize = in.readLong();
    }

    public String getPackageName() {
        // Requires applicationInfo to be non-null.
        return applicationInfo.packageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(applicationInfo, flags);
        dest.writeString(apkPath);
        dest.writeLong(apkSize);
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    public static final Creator<ApkInfoModel> CREATOR = new Creator<ApkInfoModel>() {
        @Override
        public ApkInfoModel createFromParcel(Parcel in) {
            return new ApkInfoModel(in);
        }

        @Override
        public ApkInfoModel[] newArray(int size) {
            return new ApkInfoModel[size];
        }
    };
}
