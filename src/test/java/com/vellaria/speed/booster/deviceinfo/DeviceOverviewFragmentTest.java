/*
 * Checks the device overview page under Robolectric by seeding shadows and files before the
 * fragment starts, then reading what its lists and views show. page() hosts the fragment in a bare
 * activity and rows() flattens a list into label=value strings, so each assertion compares plain
 * text. Values that arrive later are awaited with Device.waitFor before they are read. Three areas
 * are covered: device properties with the camera permission flow, per-core CPU frequencies read
 * from a folder of frequency files, and the battery section with its usage-access gate.
 */
package com.vellaria.speed.booster.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.testing.Device;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.main.PermissionOpenTipActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceOverviewFragmentTest {

    @Rule
    public TemporaryFolder sysfs = new TemporaryFolder();

    private FragmentActivity page() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment's view before returning, and the idle then runs whatever
        // the fragment posted while starting.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DeviceOverviewFragment.newInstance()).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static List<String> rows(View list) {
        RecyclerView recycler = (RecyclerView) list;
        // A spec of 0 is UNSPECIFIED with size 0; the explicit layout to 1080 × 4000 is what lets
        // the list place its rows, and only rows placed by then are read.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) recycler.getChildAt(i);
            // Each row must hold the label text view first and the value second; any further
            // children of the row are ignored.
            rows.add(((TextView) row.getChildAt(0)).getText() + "=" + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    @Test
    public void propertiesShowTheDeviceAndGrantingTheCameraAddsItsRows() {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone X");
        ShadowBuild.setVersionRelease("14");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 shifted left by 30 is 4 GiB, which the page is expected to show as RAM=4GB.
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) Device.context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Registers 60 × 262144 blocks for /data with none free, which the page is expected to
        // show as Internal 64GB.
        ShadowStatFs.registerStats("/data", 60 * 262144, 0, 0);
        CameraCharacteristics rear = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(rear).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // A 4000 × 3000 pixel array is 12,000,000 pixels, the 12.0 MP the rear camera row should
        // show once it appears.
        shadowOf(rear).set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4000, 3000));
        shadowOf((CameraManager) Device.context().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", rear);

        FragmentActivity activity = page();
        // Rows are read only once the adapter is set, since an empty list would fail every check
        // below.
        Device.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter() != null);
        List<String> rows = rows(activity.findViewById(R.id.recycler_view));
        assertTrue(rows.toString(), rows.contains("Model=Acme Phone X"));
        assertTrue(rows.toString(), rows.contains("RAM=4GB"));
        assertTrue(rows.toString(), rows.contains("Storage=Internal 64GB"));
        assertTrue(rows.toString(), rows.contains("Android version=14"));
        // Without the camera permission, no rear camera row may be shown.
        assertTrue(rows.toString(), rows.stream().noneMatch(r -> r.startsWith("Rear camera")));

        // The permission is granted before the click, so the click finds it already held; the
        // camera rows must then appear and the link must hide.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View link = activity.findViewById(R.id.tv_grant_camera);
        link.performClick();
        Device.waitFor(() -> rows(activity.findViewById(R.id.recycler_view)).contains("Rear camera=12.0 MP"));
        assertEquals(View.GONE, link.getVisibility());
    }

    @Test
    public void cpuSectionShowsOneRowPerCoreWithItsFrequency() throws IOException {
        for (int i = 0; i < 4; i++) {
            // Values are in kHz, as in Linux cpufreq files: 300000 is 300 MHz and 2400000 is 2.40
            // GHz, and the current speeds come to 1200, 1300, 1400 and 1500 MHz for cores 0 to 3.
            write("cpu" + i + "/cpufreq/cpuinfo_min_freq", "300000");
            write("cpu" + i + "/cpufreq/cpuinfo_max_freq", "2400000");
            write("cpu" + i + "/cpufreq/scaling_cur_freq", (1200000 + i * 100000) + "");
        }
        // Set before page(), so the first read already uses these files.
        CpuResultViewModel.cpuDir = sysfs.getRoot();

        FragmentActivity activity = page();
        // Waits until core 3 shows 1500 MHz, the last value written, before checking the core
        // count, the other rows and the clock range.
        Device.waitFor(() -> "1500".equals(freqOfCore(activity, 3)));
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_cores)).getText().toString());
        assertEquals("1200", freqOfCore(activity, 0));
        assertEquals("1300", freqOfCore(activity, 1));
        assertEquals("300MHz - 2.40GHz", ((TextView) activity.findViewById(R.id.tv_clock_range)).getText().toString());

        // the pager detaches the page once it is out of reach and attaches it again on return
        Fragment overview = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detach destroys the fragment's view, and attach builds a new one for the same fragment
        // instance.
        activity.getSupportFragmentManager().beginTransaction().detach(overview).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(overview).commitNow();
        ShadowLooper.idleMainLooper();
        // After reattaching, the CPU container must hold a single child rather than a second copy
        // added by the new view, and the frequencies must fill in again.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container_cpu_info)).getChildCount());
        Device.waitFor(() -> "1500".equals(freqOfCore(activity, 3)));
    }

    private static String freqOfCore(FragmentActivity activity, int core) {
        // Climbs from the first tv_cpu_freq view up to the group that holds one row per core, then
        // picks the row at that index.
        ViewGroup coreRow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tv_cpu_freq).getParent().getParent()).getChildAt(core);
        // An empty string for a row that is not there yet lets the waiting conditions return false
        // instead of throwing.
        return coreRow == null ? "" : ((TextView) coreRow.findViewById(R.id.tv_cpu_freq)).getText().toString();
    }

    private void write(String path, String value) throws IOException {
        File file = new File(sysfs.getRoot(), path);
        // Creates the cpuN/cpufreq folders first; the trailing newline matches how such files end.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(value + "\n");
        }
    }

    @Test
    public void batterySectionFollowsTheBatteryAndAnalyzeAsksForUsageAccessFirst() {
        // Set before the page starts, so the first rows already read 40%.
        Device.setBattery(40);
        FragmentActivity activity = page();
        assertTrue(rows(activity.findViewById(R.id.rv_battery_info)).contains("Level=40%"));
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 41)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        // The page must follow this change: level 41 out of a scale of 100 reads Level=41%, and
        // the charging status reads Status=Charging.
        activity.sendStickyBroadcast(intent);
        ShadowLooper.idleMainLooper();
        List<String> rows = rows(activity.findViewById(R.id.rv_battery_info));
        assertTrue(rows.toString(), rows.contains("Level=41%") && rows.contains("Status=Charging"));

        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED denies usage access to this app, so analyze must lead to the permission
        // screens rather than to the analysis.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        activity.findViewById(R.id.btn_analyze).performClick();
        // the tip opens over the settings screen, so it is the last one started
        assertEquals(PermissionOpenTipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Usage access is asked for through the system's usage-access settings action.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Once usage access is allowed, the same button goes straight to the battery analysis.
        shadowOf(appOps).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        activity.findViewById(R.id.btn_analyze).performClick();
        assertEquals(BatteryAnalyzeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
