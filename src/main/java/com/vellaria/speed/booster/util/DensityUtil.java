/*
 * Static helpers that convert dp to pixels, read the screen's size and pixel density from the
 * display metrics, and open other apps' pages through intents.
 */
package com.vellaria.speed.booster.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Screen density conversions.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's pixels per inch, averaged over both axes. */
    public static float getScreenDensity(Context context, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // E.g. xdpi 400 and ydpi 410 give 405.
        return (metrics.xdpi + metrics.ydpi) / 2f;
    }

    /** Opens the system's details page of the app. */
    public static void openAppDetails(Context context, String packageName) {
        // Unlike openUrl, nothing is caught here if no activity handles the intent.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        // NEW_TASK lets the start work from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the app's launcher screen, if it has one. */
    public static void launchApp(Context context, String packageName) {
        // A package without a launcher activity yields null, and then nothing happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens a link (a web page or a store page) in the app that handles it. */
    public static void openUrl(Context context, String url) {
        try {
            // A link no app can handle is swallowed, so the caller gets neither an error nor any
            // feedback.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException e) {
            // no app for the link
        }
    }
}
