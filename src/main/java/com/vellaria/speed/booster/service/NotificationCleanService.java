/*
 * Runs as the system's notification listener. For each posted notification it checks the cleaner
 * switch, the intercepted package set and whether the notification can be cleared. It then copies
 * the title, text, post time and content intent into the repository before cancelling the
 * notification, so the tap action survives in the stored copy.
 */
package com.vellaria.speed.booster.service;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.vellaria.speed.booster.NotificationRepository;
import com.vellaria.speed.booster.model.AppInfo;
import com.vellaria.speed.booster.settings.AppSettings;

/**
 * While the cleaner's switch is on, intercepts the notifications of the apps the user picked:
 * keeps them in {@link NotificationRepository} and removes them from the status bar.
 */
public class NotificationCleanService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String pkg = sbn.getPackageName();
        // Settings are read again for every notification, so changes to the switch or the list
        // apply to the next one without restarting the service; ongoing, non-clearable
        // notifications are never touched.
        if (!AppSettings.getInstance().isNotificationCleanEnabled()
                || !AppSettings.getInterceptedApps(this).contains(pkg) || !sbn.isClearable()) {
            return;
        }
        Notification notification = sbn.getNotification();
        // Title and text may be absent; they are stored as empty strings rather than null.
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        NotificationRepository.getInstance().addNotification(new AppInfo(sbn.getId(), pkg, appName(pkg),
                title == null ? "" : title.toString(), null, text == null ? "" : text.toString(),
                sbn.getPostTime(), notification.contentIntent));
        // Runs only after the copy was added, so if adding throws, the notification stays in the
        // status bar.
        cancelNotification(sbn.getKey());
    }

    private String appName(String pkg) {
        PackageManager pm = getPackageManager();
        try {
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            // A package the manager cannot find falls back to its package name as the label.
            return pkg;
        }
    }
}
