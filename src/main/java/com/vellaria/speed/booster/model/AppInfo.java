/*
 * Immutable record of one captured notification: its sender, text, icon, post time and tap action.
 * compareTo orders entries by time, descending, so sorting a list puts the newest first. Two
 * entries with equal times compare as equal whatever their other fields.
 */
package com.vellaria.speed.booster.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * A notification the app intercepted: who posted it, what it said, when, and what tapping it
 * opens. The newest come first.
 */
public class AppInfo implements Comparable<AppInfo> {

    private final int id;
    private final String packageName;
    private final String appName;
    private final String title;
    private final Bitmap icon;
    private final String text;
    private final long time;
    private final PendingIntent pendingIntent;

    public AppInfo(int id, String packageName, String appName, String title, Bitmap icon, String text,
                   long time, PendingIntent pendingIntent) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
        this.title = title;
        this.icon = icon;
        this.text = text;
        this.time = time;
        this.pendingIntent = pendingIntent;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public int compareTo(AppInfo other) {
        // The arguments are swapped relative to ascending order, e.g. times 200 and 100 give a
        // negative result for the 200 entry, so it sorts first.
        return Long.compare(other.time, time);
    }
}
