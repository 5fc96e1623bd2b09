/*
 * Handles taps and dismissals of local pushes. It reads the push's item key from the intent, logs
 * the event under the local_push category and, for a tap, maps the key to a screen. Three keys
 * start HomeActivity's splash intent with a tool name and the source local_push, while cpu_cooler
 * goes straight to CpuOptizedActivity.
 */
package com.vellaria.speed.booster.br;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vellaria.speed.booster.ui.cpu.CpuOptizedActivity;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import com.vellaria.speed.booster.util.EventLogger;

/**
 * A local push was tapped or swiped away. A tap opens the push's tool: clean, boost and battery
 * through the home screen's actions, the CPU cooler directly.
 */
public class NotificationReceiver extends BroadcastReceiver {

    static final String ACTION_CLICKED = "local_notification_clicked";
    static final String ACTION_CANCELLED = "local_notification_cancelled";
    static final String EXTRA_ITEM = "local_notification_item";

    @Override
    public void onReceive(Context context, Intent intent) {
        String item = intent.getStringExtra(EXTRA_ITEM);
        // A dismissal is logged before any null check, so a dismissal without an item is still
        // logged, with a null label.
        if (ACTION_CANCELLED.equals(intent.getAction())) {
            EventLogger.logCategoryEvent("local_push", "dismissed", item);
            return;
        }
        // Any other action, or a tap without an item, is dropped without logging. This also keeps
        // a null string out of the switch, which would throw.
        if (!ACTION_CLICKED.equals(intent.getAction()) || item == null) {
            return;
        }
        EventLogger.logCategoryEvent("local_push", "clicked", item);
        // For example, a tap with item phone_booster logs clicked/phone_booster, then starts the
        // splash intent with boost and local_push.
        switch (item) {
            case "junk_files":
                context.startActivity(HomeActivity.createSplashIntent(context, "clean", "local_push"));
                break;
            case "phone_booster":
                context.startActivity(HomeActivity.createSplashIntent(context, "boost", "local_push"));
                break;
            case "battery_saver":
                context.startActivity(HomeActivity.createSplashIntent(context, "battery", "local_push"));
                break;
            case "cpu_cooler":
                CpuOptizedActivity.launch(context);
                break;
            // An unknown key is logged as clicked but opens nothing.
            default:
                break;
        }
    }
}
