/*
 * start() starts or stops the service according to the saved notification-bar switch. While it
 * runs, it posts one ongoing, low-importance notification whose body opens the home screen and
 * whose four actions reopen it with "clean", "boost", "battery" or "virus". onDestroy removes the
 * notification, so stopping the service is what clears the bar.
 */
package com.vellaria.speed.booster.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.main.HomeActivity;

/**
 * Keeps the app's ongoing notification in the status bar while the notification-bar switch is on.
 */
public class NotificationService extends Service {

    /**
     * notify and cancel use the same id, so repeated starts replace the notification instead of
     * adding more.
     */
    static final int NOTIFICATION_ID = 1001;
    static final String CHANNEL_ID = "notification_bar";

    /** Starts the service when the switch is on, stops it when it is off. */
    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        // When the switch is off and the service is not running, stopService simply does nothing.
        if (AppSettings.isNotificationEnabled(context)) {
            context.startService(intent);
        } else {
            context.stopService(intent);
        }
    }

    /** Creates the notification bar's channel (once is enough; again does nothing). */
    public static void createChannel(Context context) {
        // Notification channels exist only from Android O on; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_bar_channel),
                            NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Created before notify because, on Android O and later, a notification for a missing
        // channel is not shown.
        createChannel(this);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ico_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_bar_text))
                .setOngoing(true)
                .setContentIntent(action(0, null))
                .addAction(0, getString(R.string.home_clean), action(1, "clean"))
                .addAction(0, getString(R.string.home_boost), action(2, "boost"))
                .addAction(0, getString(R.string.battery_notification_action), action(3, "battery"))
                .addAction(0, getString(R.string.scan_title), action(4, "virus"))
                .build());
        // Asks the system to recreate the service after it is killed, which posts the notification
        // again.
        return START_STICKY;
    }

    /** Opens the home screen, which runs the action type (none for null). */
    private PendingIntent action(int requestCode, String actionType) {
        // Request codes 0 to 4 keep the five PendingIntents apart even if their intents compare as
        // equal, so no action reuses another's intent.
        return PendingIntent.getActivity(this, requestCode,
                HomeActivity.createSplashIntent(this, actionType, "notification"), PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
