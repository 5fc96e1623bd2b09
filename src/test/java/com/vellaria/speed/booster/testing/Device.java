/*
 * Puts the device facts that tests depend on into Robolectric's shadows: installed packages, daily
 * usage stats and the sticky battery broadcast, all reached through the application context that
 * context() returns. The helpers write into shared shadow state, so they have to run before the
 * screen under test reads it. setBattery idles the main looper itself, so receivers have seen the
 * new level by the time it returns. waitFor polls a condition on the test thread and drains the
 * main looper between checks, so results posted from background threads arrive before the next
 * check.
 */
package com.vellaria.speed.booster.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.function.BooleanSupplier;

/** Sets the device facts a test needs through Robolectric's shadows. */
public final class Device {

    private Device() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Both name and nonLocalizedLabel get the label, so the package manager reports it as the
     * app's label. storageUuid is the default volume so that storage stats registered under this
     * info's storageUuid match what the app looks up. The info is returned so callers can reuse
     * that uuid.
     */
    public static ApplicationInfo installApp(String packageName, String label) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.name = label;
        info.nonLocalizedLabel = label;
        info.storageUuid = android.os.storage.StorageManager.UUID_DEFAULT;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = info;
        shadowOf(context().getPackageManager()).installPackage(pkg);
        return info;
    }

    /**
     * Adds one daily record that starts a minute ago and ends a second ago, with millis as the
     * foreground total (2 * 3600_000 is two hours). Calling it twice for one package adds two
     * separate records.
     */
    public static void addForegroundTime(String packageName, long millis) {
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(now - 60_000).setLastTimeStamp(now - 1_000)
                        .setTotalTimeInForeground(millis).build());
    }

    /**
     * Scale is fixed at 100, so the level reads directly as a percentage: 20 means 20%. The
     * broadcast is sticky, so receivers registered later still get the last level.
     */
    public static void setBattery(int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        context().sendStickyBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (work from background threads lands there). */
    public static void waitFor(BooleanSupplier condition) {
        // The five-second deadline uses wall-clock time. Each round idles the looper and then
        // sleeps 5 ms so background threads can make progress. An interrupt is turned into an
        // assertion failure.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
