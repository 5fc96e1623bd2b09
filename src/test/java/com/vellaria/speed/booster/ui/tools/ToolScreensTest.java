/*
 * Runs four tool screens under Robolectric, each against data the test sets up first. The speed
 * screen reads traffic counters, photo clean reads image files through a content provider, and the
 * app manager reads installed packages with storage sizes. The virus scan reads packages with
 * requested permissions. Each test starts its activity and lets the background work finish,
 * through Device.waitFor or by idling the main looper. It then checks the text shown and the
 * Intent the screen starts. FakeMediaProvider keeps its rows and deletions in static lists, which
 * the photo test fills before the screen queries and reads afterwards.
 */
package com.vellaria.speed.booster.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.testing.Device;
import com.vellaria.speed.booster.ui.appmanager.AppManagerActivity;
import com.vellaria.speed.booster.ui.cleanphoto.CleanPhotoActivity;
import com.vellaria.speed.booster.ui.network.NetworkStatsActivity;
import com.vellaria.speed.booster.ui.scan.VirusScanActivity;
import com.vellaria.speed.booster.util.BatteryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Speed test, photo clean, app manager and virus scan, each as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @Test
    public void speedFollowsTheTrafficCounters() throws InterruptedException {
        // Baseline counters, 1000 bytes sent and 2000 received, are set before the screen takes
        // its first reading.
        ShadowTrafficStats.setTotalTxBytes(1000);
        ShadowTrafficStats.setTotalRxBytes(2000);
        NetworkStatsActivity activity = Robolectric.buildActivity(NetworkStatsActivity.class).setup().get();
        // Real time passes before the counters move, so the screen's first reading sees the
        // baseline.
        Thread.sleep(300);
        // The counters rise by 5000 bytes up and 20480 bytes down. The test expects exactly these
        // differences, formatted by BatteryUtils.formatSpeed.
        ShadowTrafficStats.setTotalTxBytes(1000 + 5000);
        ShadowTrafficStats.setTotalRxBytes(2000 + 20480);
        TextView upload = activity.findViewById(R.id.tv_upload);
        TextView download = activity.findViewById(R.id.tv_download);
        // contentEquals compares against the CharSequence the TextView holds without converting it
        // first.
        Device.waitFor(() -> BatteryUtils.formatSpeed(20480).contentEquals(download.getText()));
        assertEquals(BatteryUtils.formatSpeed(5000), upload.getText().toString());
    }

    /** MediaStore's images as rows over files a test lays down; remembers what was deleted. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Each row is id, file path, size in bytes and file name. The values must line up with the
         * projection the screen queries, because that projection names the cursor's columns.
         */
        static final List<Object[]> ROWS = new ArrayList<>();
        /**
         * URIs in the order delete was called, so the photo test can check both which rows went
         * and in what order.
         */
        static final List<Uri> DELETED = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments and sort order are ignored: every query returns all rows, in
            // insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Records the URI and reports one row deleted whatever the selection.
            DELETED.add(uri);
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void deletingPickedPhotosRemovesExactlyTheirFiles() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (int i = 1; i <= 3; i++) {
            File photo = new File(dir, "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // File i holds i × 1000 bytes, so the three photos are 1000, 2000 and 3000 bytes.
                out.write(new byte[i * 1000]);
            }
            FakeMediaProvider.ROWS.add(new Object[]{(long) i, photo.getPath(), (long) i * 1000, photo.getName()});
        }
        // Registered under the "media" authority, so the screen's MediaStore queries and deletes
        // reach this provider.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");

        CleanPhotoActivity activity = Robolectric.buildActivity(CleanPhotoActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        Device.waitFor(() -> list.getAdapter() != null && list.getCount() == 3);
        // Picks rows 0 and 2, which are IMG_1 and IMG_3.
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        activity.findViewById(R.id.btn_delete).performClick();

        assertFalse(new File(dir, "IMG_1.jpg").exists());
        assertTrue(new File(dir, "IMG_2.jpg").exists());
        assertFalse(new File(dir, "IMG_3.jpg").exists());
        // Deletion goes one row at a time through the external images URI with each picked row's
        // id, 1 and then 3.
        assertEquals("[content://media/external/images/media/1, content://media/external/images/media/3]",
                FakeMediaProvider.DELETED.toString());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("2 photos deleted", result.getStringExtra("key_desc"));
        // The freed size is 1000 + 3000 = 4000 bytes of the two picked files.
        assertEquals(BatteryUtils.formatSize(4000) + " freed", result.getStringExtra("key_title"));
    }

    /**
     * Installs the app, then builds a StorageStats by reflection with codeBytes set to the given
     * size. The stats are registered under the app's storageUuid and the current user, so a
     * storage query for that app returns them.
     */
    private static void appWithSize(String pkg, String label, long bytes) {
        ApplicationInfo info = Device.installApp(pkg, label);
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", bytes);
        shadowOf((StorageStatsManager) Device.context().getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(info.storageUuid, pkg, Process.myUserHandle(), stats);
    }

    @Test
    public void appManagerListsAppsUninstallsThePickedOneAndFollowsTheRemoval() {
        appWithSize("com.example.game", "Game", 50_000_000L);
        appWithSize("com.example.video", "Video", 20_000_000L);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The order of the two apps in the list is not fixed, so the video app's position is
        // looked up from the adapter's items.
        int video = ((com.vellaria.speed.booster.ui.clean.InstalledAppAdapter) list.getAdapter()).getItems()
                .get(0).getPackageName().equals("com.example.video") ? 0 : 1;
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(video).itemView.findViewById(R.id.tv_size))
                .getText().toString().startsWith("20"));
        // Clicking the row picks the app; the uninstall button then asks the system to delete it
        // with an ACTION_DELETE Intent.
        list.findViewHolderForAdapterPosition(video).itemView.performClick();
        activity.findViewById(R.id.btn_uninstall).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.video", delete.getDataString());

        // The uninstall is played out by hand: the package leaves the shadow package manager, and
        // PACKAGE_REMOVED is broadcast for it. The screen must drop the app, going from 2 items to
        // 1.
        shadowOf(activity.getPackageManager()).deletePackage("com.example.video");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.video")));
        Device.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * Installs a bare package that requests the given permissions. nonLocalizedLabel gives it a
     * label without needing any resources.
     */
    private static void appRequesting(String pkg, String label, String... permissions) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = info;
        packageInfo.requestedPermissions = permissions;
        shadowOf(Device.context().getPackageManager()).installPackage(packageInfo);
    }

    @Test
    public void virusScanVisitsEveryAppAndReportsOnlyTheRiskyOne() {
        appRequesting("com.example.notes", "Notes", Manifest.permission.INTERNET);
        // Only Prize is expected to be flagged. It alone asks for SEND_SMS; each of the others
        // asks for one permission.
        appRequesting("com.example.prize", "Prize", Manifest.permission.INTERNET, Manifest.permission.SEND_SMS);
        appRequesting("com.example.camera", "Camera", Manifest.permission.CAMERA);
        VirusScanActivity activity = Robolectric.buildActivity(VirusScanActivity.class).setup().get();
        // The scan is moved along by advancing the main looper 100 ms per poll until the
        // scanned-apps count is shown.
        Device.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ((TextView) activity.findViewById(R.id.tv_apps_num)).getText().length() > 0;
        });
        // All three installed packages must be visited, though only one is reported.
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_apps_num)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_sum_virus)).getText().toString());
        RecyclerView risks = activity.findViewById(R.id.recycler_view);
        risks.measure(0, 0);
        risks.layout(0, 0, 1080, 1920);
        assertEquals(1, risks.getAdapter().getItemCount());
        // The risk row is a bare TextView showing the label, then the package name in parentheses.
        assertEquals("Prize (com.example.prize)",
                ((TextView) risks.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        activity.findViewById(R.id.btn_resolve).performClick();
        // The resolve button opens a screen for the flagged package, passed as a package: URI.
        assertEquals("package:com.example.prize", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
