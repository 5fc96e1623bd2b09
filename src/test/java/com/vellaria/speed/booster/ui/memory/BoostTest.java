/*
 * Drives the memory boost, CPU cooler and one-tap boost screens under Robolectric against the same
 * two running apps. The running helper sets up their memory sizes and process entries before any
 * screen starts. Each test then starts its screen and waits through Device.waitFor for its
 * asynchronous work. It then checks the text shown, the "key_desc" extra of the result Intent and
 * the last package the shadow ActivityManager was asked to stop. The two one-tap tests share
 * oneTapResult, which also checks that stopping the screen finishes it.
 */
package com.vellaria.speed.booster.ui.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.testing.Device;
import com.vellaria.speed.booster.testing.ShadowProcessMemory;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.ui.cpu.CpuOptizedActivity;
import com.vellaria.speed.booster.ui.main.OneTapBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Memory boost, CPU cooler and one-tap boost over the running apps the ActivityManager reports. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProcessMemory.class)
public class BoostTest {

    /**
     * Sizes come in MB and are stored as KB (MB × 1024), so running(200, 100) stores 204800 KB and
     * 102400 KB. They are keyed by pids 101 and 102, the same pids given to the
     * RunningAppProcessInfo entries below, which ties each size to its process.
     */
    private static void running(int gameMb, int videoMb) {
        Device.installApp("com.example.game", "Game");
        Device.installApp("com.example.video", "Video");
        ShadowProcessMemory.PSS_KB.put(101, gameMb * 1024);
        ShadowProcessMemory.PSS_KB.put(102, videoMb * 1024);
        ActivityManager am = (ActivityManager) Device.context().getSystemService(Context.ACTIVITY_SERVICE);
        // The process list is given in order game, then video.
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.game", 101, new String[]{"com.example.game"}),
                new ActivityManager.RunningAppProcessInfo("com.example.video", 102, new String[]{"com.example.video"})));
    }

    /**
     * Reads the package the shadow ActivityManager last received through killBackgroundProcesses.
     * Only the last one is kept, so the tests wait for the video package, which is second in the
     * process list.
     */
    private static String killed() {
        return shadowOf((ActivityManager) Device.context().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Test
    public void memoryBoostStopsTheListedAppsAndReportsTheirMemory() {
        running(200, 100);
        CleanMemoryActivity activity = Robolectric.buildActivity(CleanMemoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills in off the main thread, so the test polls until both running apps are in
        // it.
        Device.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2 running apps", ((TextView) activity.findViewById(R.id.tv_filter_type)).getText().toString());

        activity.findViewById(R.id.btn_clean).performClick();
        Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimzeResultActivity.class.getName(), result.getComponent().getClassName());
        // The expected total is 200 + 100 = 300 MB, formatted with the platform Formatter so the
        // text matches the locale's size format.
        assertEquals("2 apps stopped, " + Formatter.formatFileSize(activity, 300L * 1024 * 1024) + " freed",
                result.getStringExtra("key_desc"));
        // Stopping the apps may finish after the result screen is started, so this waits instead
        // of reading once.
        Device.waitFor(() -> "com.example.video".equals(killed()));
    }

    @Test
    public void coolerListsTheLoadingAppsAndEndsOnTheResult() {
        running(50, 40);
        CpuOptizedActivity activity = Robolectric.buildActivity(CpuOptizedActivity.class).setup().get();
        TextView desc = activity.findViewById(R.id.tv_desc);
        // The description is filled in asynchronously; an empty text means the apps are not loaded
        // yet.
        Device.waitFor(() -> desc.getText().length() > 0);
        assertEquals("2 apps: Game, Video", desc.getText().toString());
        // Each poll advances the main looper by one second, moving delayed steps along until the
        // screen starts its result activity.
        Device.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals("2 apps stopped", shadowOf(activity).getNextStartedActivity().getStringExtra("key_desc"));
        Device.waitFor(() -> "com.example.video".equals(killed()));
    }

    /**
     * Starts the one-tap screen and polls, advancing the main looper 500 ms at a time, until
     * result_layout is visible. It reads the result text before pausing and stopping the screen,
     * then requires that the stop finished it.
     */
    private static String oneTapResult() {
        ActivityController<OneTapBoostActivity> controller = Robolectric.buildActivity(OneTapBoostActivity.class).setup();
        TextView text = controller.get().findViewById(R.id.result_text);
        Device.waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return controller.get().findViewById(R.id.result_layout).getVisibility() == android.view.View.VISIBLE;
        });
        String shown = text.getText().toString();
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
        return shown;
    }

    @Test
    public void oneTapBoostShowsWhatItFreedAndClosesOnStop() {
        running(60, 30);
        // 60 + 30 gives the 90 MB in the expected text.
        assertEquals("2 apps stopped, 90 MB freed", oneTapResult());
    }

    @Test
    public void oneTapBoostWithLittleToFreeSaysThePhoneIsFast() {
        // With 2 + 1 = 3 MB to free, the screen shows its fast message instead of a count of
        // stopped apps.
        running(2, 1);
        assertEquals("Your phone is already running fast", oneTapResult());
    }
}
