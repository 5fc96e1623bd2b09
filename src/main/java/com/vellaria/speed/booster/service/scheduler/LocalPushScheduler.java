/*
 * Shows at most one local push notification per periodic check and keeps that check scheduled.
 * runPeriodicCheck stops if SelectionStore blocks local or regular pushes. Otherwise it makes sure
 * the channel exists, picks a low-battery prompt or rotates among the junk-file, booster and
 * cooler prompts, and records the push in SelectionStore. Every prompt goes through
 * showNotification, which posts a custom-layout notification whose tap and dismissal are broadcast
 * to NotificationReceiver, tagged with the prompt's item name. The check is scheduled through
 * JobScheduler from Lollipop on, and through an hourly repeating alarm aimed at BootCompleted on
 * older versions.
 */
package com.vellaria.speed.booster.service.scheduler;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.br.BootCompleted;
import com.vellaria.speed.booster.br.NotificationReceiver;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.util.EventLogger;
import com.vellaria.speed.booster.util.NotificationTracker;

import java.util.concurrent.TimeUnit;

/**
 * Send local push notification
 */
public class LocalPushScheduler {
    /**
     * The channel created in createNotificationChannel2 and the notification builder share this
     * id; on Android O and later they must match for the notification to appear.
     */
    private static final String CHANNEL_ID = "Local Push";
    /**
     * A fixed id, so each new local push replaces one still shown instead of stacking.
     */
    private static final int NOTIFICATION_ID = 561;

    public static final String PERIODIC_CHECK_URI = "app:periodic_check";
    /**
     * One hour: the minimum latency of each job and the period of the fallback alarm.
     */
    public static final long INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * The push count and time are updated whenever pushes are allowed, even if posting failed,
     * because showNotification catches its own exceptions.
     */
    public static void runPeriodicCheck(Context context) {

        if (!isNotificationAllowed()) {
            return;
        }

        createNotificationChannel2(context);

        EventLogger.logEvent("");

        int batteryLevel = getBatteryLevel(context);

        // Low battery takes precedence over the rotation. A reading of 15 shows the battery
        // prompt, while 0, or 20 and above, falls through to the rotation.
        if (batteryLevel > 0 && batteryLevel < 20) {
            showBatteryNotification(context);
        } else {
            // The stored count picks the prompt in a cycle of three; for example, a count of 7
            // gives 7 % 3 = 1, the booster prompt.
            int count = SelectionStore.getLocalPushCount();
            int t = count % 3;

            if (t == 0) {
                showJunkFilesNotification(context);
            } else if (t == 1) {
                showBoostNotification(context);
            } else if (t == 2) {
                showCpuCoolerNotification(context);
            }
        }

        // These run after the count was read above, so any change they make to it affects only the
        // next call.
        SelectionStore.markLocalPushShown();
        SelectionStore.updateLocalPushTime();
    }


    /**
     * Returns level over scale as a percentage; for example, level 45 with scale 50 gives 90. It
     * falls back to 100, which never triggers the battery prompt, when no battery broadcast is
     * available or reading it throws.
     */
    private static int getBatteryLevel(Context mContext) {
        int level = 100;
        try {
            float batteryLevel;

            Intent batteryIntent = getBatteryStatusIntent(mContext);
            if (batteryIntent == null) {
                return level;
            }

            int batteryLevelTemp = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int batteryScale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            batteryLevel = ((float) batteryLevelTemp / (float) batteryScale) * 100.0f;
            level = (int) batteryLevel;
        } catch (Exception e) {
            // fall back to a full battery
        }

        return level;
    }

    /**
     * Returns the last ACTION_BATTERY_CHANGED broadcast, or null if none is available.
     */
    private static Intent getBatteryStatusIntent(Context context) {
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Null receiver: only reads the sticky battery broadcast
        return context.registerReceiver(null, batteryFilter);
    }

    /**
     * Pushes are allowed only when neither the local nor the regular push block in SelectionStore
     * is set.
     */
    private static boolean isNotificationAllowed() {

        if (SelectionStore.isLocalPushBlocked()) {
            return false;
        }

        if (SelectionStore.isRegularPushBlocked()) {
            return false;
        }
        return true;
    }

    /**
     * Channels exist only from Android O. Re-creating an existing channel does not reset the
     * settings the user changed, so calling this on every check keeps those settings.
     */
    private static void createNotificationChannel2(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Push";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.enableLights(false);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            channel.enableVibration(true);
            channel.enableLights(false);
            // VISIBILITY_SECRET hides these notifications on a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // Register the channel with the system
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Each prompt passes its own item name, which travels in the tap and dismiss intents and in
     * the logged event.
     */
    private static void showJunkFilesNotification(final Context context) {
        showNotification(context, "junk_files",
                R.drawable.no_cleaner,
                context.getString(R.string.cleaner_notification_title),
                context.getString(R.string.clean_notification_desc),
                context.getString(R.string.clean_notification_action)
        );
    }

    private static void showBoostNotification(final Context context) {
        showNotification(context, "phone_booster",
                R.drawable.no_booster,
                context.getString(R.string.boost_notification_title),
                context.getString(R.string.boost_notification_desc),
                context.getString(R.string.boost_notification_action)
        );
    }

    private static void showCpuCoolerNotification(final Context context) {
        showNotification(context, "cpu_cooler",
                R.drawable.no_cooler,
                context.getString(R.string.cooler_notification_title),
                context.getString(R.string.cooler_notification_desc),
                context.getString(R.string.cooler_notification_action)
        );
    }


    private static void showBatteryNotification(final Context context) {
        showNotification(context, "battery_saver",
                R.drawable.no_battery,
                context.getString(R.string.battery_notification_title),
                context.getString(R.string.battery_notification_desc),
                context.getString(R.string.battery_notification_action)
        );
    }


    /**
     * Both PendingIntents use request code 0 and the same receiver but differ in action, so the
     * system keeps them apart. FLAG_UPDATE_CURRENT makes each call overwrite the item extra of the
     * existing one. Any failure is printed and recorded to Crashlytics instead of reaching the
     * caller.
     */
    private static void showNotification(final Context context,
                                         final String optimizeItem,
                                         @DrawableRes final int icon,
                                         final String title,
                                         final String desc,
                                         final String action) {

        try {
            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.setAction("local_notification_clicked");
            intent.putExtra("local_notification_item", optimizeItem);
            //Pending intent to handle action when user click the notification
            int pendingFlagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT;
            // From Android S, a PendingIntent must declare its mutability; immutable suffices
            // because nothing fills these intents in later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingFlagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0, intent, pendingFlagUpdateCurrent);

            Intent cancelIntent = new Intent(context, NotificationReceiver.class);
            cancelIntent.setAction("local_notification_cancelled");
            cancelIntent.putExtra("local_notification_item", optimizeItem);

            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent, pendingFlagUpdateCurrent);

            RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notification_local_push);

            customView.setImageViewResource(R.id.icon, icon);
            customView.setTextViewText(R.id.title, title);
            customView.setTextViewText(R.id.desc, desc);
            customView.setTextViewText(R.id.action, action);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ico_notification);
            builder.setContentTitle( context.getString(R.string.app_name));
            // Auto-cancel removes the notification on tap; swiping it away fires the delete intent
            // instead.
            builder.setAutoCancel(true)
                    .setCustomContentView(customView)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(clickPendingIntent)
                    .setDeleteIntent(deletePendingIntent);
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());

            EventLogger.logEventWithParam("", "", optimizeItem);

            NotificationTracker.trackLocalPush(context);

        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Cancelling first leaves at most one pending check. On Lollipop and later cancelJob runs on
     * this thread, while scheduleJob hands its work to an executor, so the cancel always happens
     * before the new job is scheduled.
     */
    public static void reschedulePeriodicCheck(Context context) {
        cancelPeriodicCheck(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LocNotificationJobService.scheduleJob(context);
        } else {
            scheduleAlarm(context);
        }
    }

    public static void cancelPeriodicCheck(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LocNotificationJobService.cancelJob(context);
        } else {
            cancelAlarm(context);
        }
    }

    /**
     * The PendingIntent must match the one in cancelAlarm in component, action, data and request
     * code, or cancelling will not find it.
     */
    private static void scheduleAlarm(Context context) {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int pendingFlagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent i = PendingIntent.getBroadcast(context.getApplicationContext(), 0,
                new Intent(context.getApplicationContext(),
                        BootCompleted.class)
                        .setAction("com.vellaria.speed.booster.br.action.PUSH_NOTIFICATION")
                        .setData(Uri.parse(LocalPushScheduler.PERIODIC_CHECK_URI)),
                pendingFlagUpdateCurrent);


        mgr.cancel(i);
        // The first alarm fires one interval from now, counted in elapsed time since boot
        // including sleep, and wakes the device. It then repeats hourly: set at 10 minutes of
        // uptime, it fires at 70, 130 and so on.
        mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL_MILLIS,
                INTERVAL_MILLIS, i);
    }

    /**
     * Builds the same PendingIntent as scheduleAlarm; cancelling when no alarm is set changes
     * nothing.
     */
    private static void cancelAlarm(Context context) {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int pendingFlagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent i = PendingIntent.getBroadcast(context.getApplicationContext(), 0,
                new Intent(context.getApplicationContext(),
                        BootCompleted.class)
                        .setAction("com.vellaria.speed.booster.br.action.PUSH_NOTIFICATION")
                        .setData(Uri.parse(LocalPushScheduler.PERIODIC_CHECK_URI)),
                pendingFlagUpdateCurrent);

        mgr.cancel(i);
    }

}
