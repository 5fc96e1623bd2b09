/*
 * Sends two broadcasts to LocalPushScheduler. The custom push action runs the periodic check at
 * once, while the boot broadcast only schedules it again. Any other action is ignored.
 */
package com.vellaria.speed.booster.br;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vellaria.speed.booster.service.scheduler.LocalPushScheduler;

/**
 * After boot the local pushes are scheduled again; the older alarm-driven check runs here too.
 */
public class BootCompleted extends BroadcastReceiver {

    static final String ACTION_PUSH_NOTIFICATION = "com.vellaria.speed.booster.br.action.PUSH_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is on the left, so a null action falls through both branches instead of
        // throwing.
        if (ACTION_PUSH_NOTIFICATION.equals(intent.getAction())) {
            LocalPushScheduler.runPeriodicCheck(context);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            LocalPushScheduler.reschedulePeriodicCheck(context);
        }
    }
}
