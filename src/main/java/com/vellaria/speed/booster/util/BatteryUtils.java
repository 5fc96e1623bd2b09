/*
 * Static helpers that read the device's battery, memory and storage state, format byte counts for
 * display and stop background processes. The battery readers share batteryIntent and the memory
 * readers share memoryInfo. getBatteryStatus also stores its result in a static field for
 * getLastBatteryStatus. The storage readers reuse BatteryStatus to carry total and free bytes.
 */
package com.vellaria.speed.booster.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import com.vellaria.speed.booster.model.BatteryStatus;

import java.util.List;
import java.util.Locale;

/**
 * Device memory, storage and process helpers.
 */
public final class BatteryUtils {

    private static BatteryStatus lastBatteryStatus;
    /**
     * Holds whatever list updateUserApps last stored; volatile makes a newly stored list visible
     * to other threads.
     */
    private static volatile List<String> userApps = java.util.Collections.emptyList();

    private BatteryUtils() {
    }

    /** A size in B, KB, MB or GB with one decimal, e.g. "1.5 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        // Starts below the first unit because 1024 bytes or more always divide at least once:
        // 1,536 gives 1.5 at index 0, so "1.5 KB". The loop stops at TB, so 2^50 bytes prints as
        // "1024.0 TB".
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The default locale picks the decimal mark, so some locales show "1,5 MB".
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }

    /** A transfer rate, e.g. "1.5 MB/s". */
    public static String formatSpeed(long bytesPerSecond) {
        return formatSize(bytesPerSecond) + "/s";
    }

    private static Intent batteryIntent(Context context) {
        // With a null receiver nothing is registered; the call just returns the last sticky
        // battery broadcast, or null if there is none.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The battery's scale and level from the last battery broadcast; also kept as the last status. */
    public static BatteryStatus getBatteryStatus(Context context) {
        Intent intent = batteryIntent(context);
        // Without a broadcast the status falls back to scale 100 and level 0.
        int scale = intent == null ? 100 : intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int level = intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        lastBatteryStatus = new BatteryStatus(scale, level);
        return lastBatteryStatus;
    }

    /** The status read last, or null before the first read. */
    public static BatteryStatus getLastBatteryStatus() {
        return lastBatteryStatus;
    }

    public static String getBatteryTechnology(Context context) {
        Intent intent = batteryIntent(context);
        return intent == null ? null : intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
    }

    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** The internal storage's size and free space. */
    public static BatteryStatus getInternalStorage(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Total bytes go in the first slot and free bytes in the second.
        return new BatteryStatus(stat.getTotalBytes(), stat.getAvailableBytes());
    }

    /** The removable card's size and free space, or null without one. */
    public static BatteryStatus getExternalStorage() {
        // Only a primary shared storage that is both removable and mounted counts; otherwise the
        // result is null.
        if (!Environment.isExternalStorageRemovable()
                || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return new BatteryStatus(stat.getTotalBytes(), stat.getAvailableBytes());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Any installed package resolves, whatever its flags; only NameNotFoundException means
        // absent.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Keeps the packages of the user's apps, as the game box last scanned them. */
    public static void updateUserApps(Context context, List<String> packages) {
        // The caller's list is stored as is, so later changes to it show through.
        userApps = packages;
    }

    /** Stops the background processes of every user app that is running. */
    public static void killProcesses(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            for (String pkg : process.pkgList) {
                // Every package in every running process is passed on, skipping only this app's
                // own so it is not stopped.
                if (!pkg.equals(context.getPackageName())) {
                    manager.killBackgroundProcesses(pkg);
                }
            }
        }
    }

    /** Stops the background processes of each package. */
    public static void killApps(Context context, List<String> packages) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Unlike killProcesses, no package is skipped, this app's own included.
        for (String pkg : packages) {
            manager.killBackgroundProcesses(pkg);
        }
    }
}
