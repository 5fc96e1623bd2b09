/*
 * Checks the battery screen end to end. Setup installs three apps with 10 minutes, 2 hours and 3
 * hours of foreground time at 50% battery, and open() builds the activity and waits until its list
 * holds all three. The tests assert the sort order, that an app the user unselects is stored
 * through SelectionStore and is still unselected on the next opening, that optimizing reports and
 * stops only the selected apps, that the usage dialog does not survive recreation, and that the
 * percent and time-left labels follow battery broadcasts.
 */
package com.vellaria.speed.booster.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.testing.Device;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BatteryAnalyzeActivityTest {

    @Before
    public void drainingApps() {
        Device.installApp("com.example.game", "Game");
        Device.installApp("com.example.video", "Video");
        Device.installApp("com.example.chat", "Chat");
        // The usage is registered in a different order from the expected list order (game, video,
        // chat), so a list that only kept insertion order would fail.
        Device.addForegroundTime("com.example.video", 2 * 3600_000L);
        Device.addForegroundTime("com.example.chat", 600_000L);
        Device.addForegroundTime("com.example.game", 3 * 3600_000L);
        Device.setBattery(50);
    }

    private static BatteryAnalyzeActivity open() {
        BatteryAnalyzeActivity activity = Robolectric.buildActivity(BatteryAnalyzeActivity.class).setup().get();
        // The list fills from background work, so the helper waits until all three installed apps
        // are listed.
        Device.waitFor(() -> adapter(activity).getItemCount() == 3);
        return activity;
    }

    private static BatteryUsageAdapter adapter(BatteryAnalyzeActivity activity) {
        return (BatteryUsageAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static List<String> packages(BatteryAnalyzeActivity activity) {
        List<String> names = new ArrayList<>();
        for (BatteryUsageModel model : adapter(activity).getItems()) {
            // Unselected rows get a suffix, so one string comparison checks both the order and the
            // selection.
            names.add(model.getPackageName() + (model.isSelected() ? "" : " (kept running)"));
        }
        return names;
    }

    private static String text(BatteryAnalyzeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsDrainingAppsLongestFirstAndStopsOnlyTheSelected() {
        BatteryAnalyzeActivity activity = open();
        assertEquals("[com.example.game, com.example.video, com.example.chat]", packages(activity).toString());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measure and layout create the view holders; without them
        // findViewHolderForAdapterPosition returns null. Position 2 is chat, the app with the
        // least use.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The click alone is expected to store chat as unselected, before any optimizing.
        assertEquals(Boolean.FALSE, SelectionStore.load().get("com.example.chat"));

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(activity.findViewById(R.id.btn_optimize).isEnabled());
        activity.findViewById(R.id.btn_optimize).performClick();
        // Each round idles one second, so delayed steps before the result screen get to run before
        // the check for a started activity.
        Device.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimzeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Battery optimized", result.getStringExtra("key_title"));
        // Game and video stay selected, which gives the count of 2.
        assertEquals("2 apps stopped", result.getStringExtra("key_desc"));
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The last background package the shadow records is video, the second of the stopped apps
        // in list order, so chat is never stopped.
        Device.waitFor(() -> "com.example.video".equals(shadowOf(am).getBackgroundPackage()));

        // A fresh screen reads the stored selection, so chat is still marked as kept running.
        BatteryAnalyzeActivity again = open();
        assertEquals("[com.example.game, com.example.video, com.example.chat (kept running)]",
                packages(again).toString());
    }

    @Test
    public void usageDialogClosesWhenTheScreenIsRecreated() {
        ActivityController<BatteryAnalyzeActivity> controller = Robolectric.buildActivity(BatteryAnalyzeActivity.class).setup();
        Device.waitFor(() -> adapter(controller.get()).getItemCount() == 3);
        controller.get().findViewById(R.id.btn_usage).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("") instanceof BatteryUsageDialog);

        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void percentAndTimeLeftFollowTheBatteryLevel() {
        BatteryAnalyzeActivity activity = open();
        assertEquals("50%", text(activity, R.id.tv_battery_percent));
        // At 50% the label reads about twelve hours. Both minute values are accepted because the
        // result can land on either side of the hour. The first argument prints the actual text if
        // the match fails.
        assertTrue(text(activity, R.id.tv_time_left), text(activity, R.id.tv_time_left).matches("(11h 59m|12h 0m) left"));

        // setBattery idles the looper, so both labels are already updated. At 20% the expected
        // time is 4h 47m or 4h 48m.
        Device.setBattery(20);
        assertEquals("20%", text(activity, R.id.tv_battery_percent));
        assertTrue(text(activity, R.id.tv_time_left), text(activity, R.id.tv_time_left).matches("4h 4[78]m left"));
        assertFalse(activity.isFinishing());
    }
}
