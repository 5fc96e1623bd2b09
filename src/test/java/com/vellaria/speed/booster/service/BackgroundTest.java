/*
 * Covers background behaviour under Robolectric: the notification bar service, the boot-scheduled
 * job that posts local pushes within time and count limits, and the tip offered after this package
 * is installed over itself. System services come from the Robolectric application, and services
 * and activities are driven through their controllers or checked through the intents their shadows
 * record. The push limits live in the selection_store preferences, which anHourLater rewrites to
 * move time forward without waiting.
 */
package com.vellaria.speed.booster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.service.scheduler.LocNotificationJobService;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.testing.Device;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.ui.main.InstallApkCleanTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Context context = app;
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Its pending jobs show what the boot receiver scheduled.
     */
    private final JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    @Test
    public void notificationBarFollowsTheSwitchAndItsActionsOpenHome() {
        AppSettings.setNotificationEnabled(context, true);
        // With the switch on, start issues a startService for NotificationService, which the
        // shadow records instead of running.
        NotificationService.start(context);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The service is created and given one start command carrying the recorded intent, which
        // must post the bar.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, started)
                .create().startCommand(0, 1);

        Notification bar = shadowOf(notifications).getNotification(NotificationService.NOTIFICATION_ID);
        assertNotNull(bar);
        // Four actions: the first opens HomeActivity with the clean action and the notification as
        // its source, and the fourth carries virus as its action type.
        assertEquals(4, bar.actions.length);
        Intent clean = shadowOf(bar.actions[0].actionIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), clean.getComponent().getClassName());
        assertEquals("clean", clean.getStringExtra("KEY_ACTION_TYPE"));
        assertEquals("notification", clean.getStringExtra("KEY_ACTION_FROM"));
        assertEquals("virus", shadowOf(bar.actions[3].actionIntent).getSavedIntent().getStringExtra("KEY_ACTION_TYPE"));

        AppSettings.setNotificationEnabled(context, false);
        // With the switch off, the same start call stops the service instead.
        NotificationService.start(context);
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Destroying the service must remove the bar.
        assertNull(shadowOf(notifications).getNotification(NotificationService.NOTIFICATION_ID));
    }

    @Test
    public void bootSchedulesTheCheckThatPostsPushesWithinTheirLimits() throws Exception {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Device.waitFor(() -> !jobs.getAllPendingJobs().isEmpty());
        assertEquals(new ComponentName(context, LocNotificationJobService.class),
                jobs.getAllPendingJobs().get(0).getService());

        LocNotificationJobService job = Robolectric.buildService(LocNotificationJobService.class).create().get();
        // onStartJob is called with null parameters, so the posting path must not need them.
        job.onStartJob(null);
        Notification push = shadowOf(notifications).getAllNotifications().get(0);
        // The first push is for junk_files, read from the item extra on its content intent.
        assertEquals("junk_files", item(push));
        // Tapping it opens the home screen with the clean action.
        push.contentIntent.send();
        // Sending the PendingIntent starts the activity through the main looper, so the looper is
        // idled before reading.
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("clean", home.getStringExtra("KEY_ACTION_TYPE"));
        assertEquals("local_push", home.getStringExtra("KEY_ACTION_FROM"));

        // Within the hour after a push nothing more is posted.
        notifications.cancelAll();
        // The first push's time is under an hour old, so this run must post nothing.
        job.onStartJob(null);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // After it the next tool's push comes, and three a day is the most.
        anHourLater();
        // With the last push time moved back 61 minutes, the next tool in turn, phone_booster, is
        // pushed.
        job.onStartJob(null);
        assertEquals("phone_booster", item(shadowOf(notifications).getAllNotifications().get(0)));
        anHourLater();
        // The third push of the day; its item is not checked.
        job.onStartJob(null);
        notifications.cancelAll();
        anHourLater();
        // junk_files, phone_booster and the push just above make three, so this run finds the
        // day's count used up.
        job.onStartJob(null);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

    }

    @Test
    public void installTipDeletesTheApkLeftBehindAndCanBeSwitchedOff() throws Exception {
        // The file sits in the Download folder of external storage, where the tip is expected to
        // find it.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/booster.apk");
        apk.getParentFile().mkdirs();
        // Any file serves as the apk's content, since only its length is reported.
        Files.copy(Paths.get("target/resources.ap_"), apk.toPath());
        // Delivers the package-replaced broadcast, which must start the tip activity.
        installed();

        // Peek leaves the intent in place, so the get that follows still returns it.
        Device.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallApkCleanTipActivity.class.getName(), tip.getComponent().getClassName());
        // Built from the recorded intent, so the tip gets the extras the receiver put on it.
        InstallApkCleanTipActivity activity = Robolectric.buildActivity(InstallApkCleanTipActivity.class, tip)
                .setup().get();
        // Formatter gives the same size string the tip shows, so the message can be checked by
        // containment.
        String size = Formatter.formatFileSize(activity, apk.length());
        assertTrue(((TextView) activity.findViewById(R.id.tv_message)).getText().toString().contains(size));

        // Clicking the switch turns automatic cleaning off before the clean runs.
        activity.findViewById(R.id.sw_auto_clean).performClick();
        activity.findViewById(R.id.btn_clean).performClick();
        // Cleaning must delete the apk, then open the result screen with the freed size as
        // key_desc and finish the tip.
        Device.waitFor(() -> !apk.exists());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimzeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(size, result.getStringExtra("key_desc"));
        assertTrue(activity.isFinishing());

        // With the switch off the next install offers nothing.
        Files.copy(Paths.get("target/resources.ap_"), apk.toPath());
        installed();
        ShadowLooper.idleMainLooper();
        // Null means no activity was started for the second install.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Moves the last push's time back past the hour that has to pass between two pushes. */
    private void anHourLater() {
        // commit writes at once, so the job's next run reads the new time; 61 minutes keeps clear
        // of the exact hour.
        context.getSharedPreferences("selection_store", Context.MODE_PRIVATE).edit()
                .putLong("local_push_time", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(61)).commit();
    }

    private static String item(Notification push) {
        // The item name travels as the local_notification_item extra on the intent saved in the
        // push's content PendingIntent.
        return shadowOf(push.contentIntent).getSavedIntent().getStringExtra("local_notification_item");
    }

    /**
     * Delivers the update of this package to the receiver the manifest names for it (Robolectric
     * registers manifest receivers without their data schemes, so the filter is given here).
     */
    private void installed() throws Exception {
        // EXTRA_REPLACING marks this as an update of an installed package, and the package: URI
        // matches the scheme added to the filter below.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + context.getPackageName()))
                .putExtra(Intent.EXTRA_REPLACING, true);
        ResolveInfo resolved = context.getPackageManager().queryBroadcastReceivers(added, 0).get(0);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // The receiver class is created by reflection, which needs a public no-argument
        // constructor.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(resolved.activityInfo.name).newInstance();
        context.registerReceiver(receiver, filter);
        context.sendBroadcast(added);
        context.unregisterReceiver(receiver);
    }
}
