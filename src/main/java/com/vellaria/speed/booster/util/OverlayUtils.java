/*
 * Static checks for the accesses the tools rely on: usage stats, storage, notification listening,
 * drawing over apps and accessibility, plus two ways of asking for storage access. The checks read
 * app ops, the permission state and secure settings on every call and keep nothing.
 * requestStoragePermission answers through a callback. requestAllFilesAccess leaves the answer to
 * the fragment's onActivityResult, where hasStoragePermission can read the new state.
 */
package com.vellaria.speed.booster.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Checks for the special accesses the tools need.
 */
public final class OverlayUtils {

    private OverlayUtils() {
    }

    /** Usage access (to read which apps ran). */
    public static boolean hasUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; MODE_DEFAULT and every other mode give false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** Access to the shared storage: all-files access on Android 11 and later, else the storage permission. */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return appOps.checkOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may read notifications. */
    public static boolean hasNotificationAccess(Context context) {
        // Matches by package name, so any enabled listener service of this app counts.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Whether the app may draw over other apps. */
    public static boolean isOverlayGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Whether one of the app's accessibility services is on. */
    public static boolean isAccessibilityGranted(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting lists enabled services as package/class entries separated by colons.
        // Appending "/" keeps a package such as com.a from matching com.ab/.Service.
        return services != null && services.contains(context.getPackageName() + "/");
    }

    /** Asks for the storage permission and runs the action once it is granted. */
    public static void requestStoragePermission(Activity activity, Runnable onGranted) {
        // The cast needs a FragmentActivity; any other Activity throws ClassCastException.
        new RxPermissions((FragmentActivity) activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // RxPermissions emits true only when both permissions are granted; a refusal
                    // or an error runs nothing.
                    if (granted) {
                        onGranted.run();
                    }
                }, e -> { });
    }

    /** Opens the system page that grants the app all-files access; the answer comes to onActivityResult. */
    public static void requestAllFilesAccess(Fragment fragment, int requestCode) {
        // The page opens for this package only, and requestCode comes back to the fragment with
        // the result.
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + fragment.requireContext().getPackageName())), requestCode);
    }
}
