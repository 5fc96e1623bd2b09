/*
 * Runs the local push check from JobScheduler on Android Lollipop and later. Each job runs once,
 * has a one-hour minimum latency and is kept across reboots. When a job runs, onStartJob first
 * queues the next job and then calls LocalPushScheduler.runPeriodicCheck. The checks therefore
 * chain into a roughly hourly cycle until cancelJob removes the pending job.
 */
package com.vellaria.speed.booster.service.scheduler;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.concurrent.executor.AppExecutors;

/**
 * Send local push notification
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class LocNotificationJobService extends JobService {
    /**
     * The single job id: scheduling again with it replaces the pending job, and cancelJob removes
     * it.
     */
    private static final int JOB_ID = 1;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The work is handed to the AppExecutors executor, so this returns before the job exists.
     * Failures such as a missing scheduler are printed and recorded to Crashlytics, not thrown.
     */
    public static void scheduleJob(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppExecutors.getInstance().execute(() -> {
                try {
                    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    ComponentName component = new ComponentName(context, LocNotificationJobService.class);
                    JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, component);
                    builder.setMinimumLatency(LocalPushScheduler.INTERVAL_MILLIS);
                    builder.setPersisted(true);
                    jobScheduler.schedule(builder.build());
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ignored);
                    }
                }
            });
        }
    }

    public static void cancelJob(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_ID);
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The next job is queued before the check, so the chain continues even if the check fails.
        scheduleJob(this);
        LocalPushScheduler.runPeriodicCheck(this);

        // The check has run to its end here, so no work is left on the job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means the system does not retry a stopped job; the next run comes from
        // the job already queued in onStartJob.
        return false;
    }
}
