/*
 * Checks the junk cleaner against a fake external storage. Setup writes files of chosen sizes into
 * folders of each junk kind (a downloaded APK, an app cache, logs, a temp session, thumbnails, an
 * empty file) plus a music file that is not junk, and gives the installed game 5000 bytes of app
 * cache through storage stats. scanned() builds the screen and idles in half-second steps until
 * the result layout shows. The first test checks group labels and totals, unchecks one group,
 * cleans, verifies which files are deleted, and then checks that a second visit goes straight to
 * the result screen; the second test checks the large-file list.
 */
package com.vellaria.speed.booster.ui.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Process;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.testing.Device;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    private File root;

    @Before
    public void junk() throws IOException {
        root = Environment.getExternalStorageDirectory();
        file("Download/app.apk", 3000);
        file("Android/data/com.example.game/cache/img.cache", 2000);
        file("logs/run.log", 1000);
        file("Download/tmp/session", 500);
        file("DCIM/.thumbnails/t1.thumb", 400);
        file("Documents/empty", 0);
        file("Music/song.mp3", 100);
        ApplicationInfo game = Device.installApp("com.example.game", "Game");
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "cacheBytes", 5000L);
        shadowOf((StorageStatsManager) Device.context().getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(game.storageUuid, "com.example.game", Process.myUserHandle(), stats);
    }

    /**
     * setLength gives the file exactly size bytes without writing any content, and size 0 leaves
     * an empty file. The parent folders are created first so that the file can be opened.
     */
    private void file(String path, long size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
    }

    private static CleanActivity scanned() {
        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        Device.waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // findViewById can return null before the result layout is inflated, hence the null
            // check before isShown.
            return activity.findViewById(R.id.result_layout) != null
                    && activity.findViewById(R.id.result_layout).isShown();
        });
        return activity;
    }

    private static String size(long bytes) {
        return Formatter.formatFileSize(Device.context(), bytes);
    }

    private static List<String> groups(CleanActivity activity) {
        ViewGroup layout = activity.findViewById(R.id.groups_layout);
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            groups.add(((CheckBox) layout.getChildAt(i)).getText().toString());
        }
        return groups;
    }

    @Test
    public void scanFindsEachKindOfJunkAndCleaningDeletesThePickedFiles() {
        CleanActivity activity = scanned();
        // Expected group order is cache, APK, log, temporary, thumbnails, empty. The cache group
        // shows the 2000-byte file under Android/data, not the 5000-byte app cache from storage
        // stats; that app appears as the single row of the separate list checked next.
        assertEquals("[Cache files " + size(2000) + ", APK files " + size(3000) + ", Log files " + size(1000)
                + ", Temporary files " + size(500) + ", Thumbnails " + size(400) + ", Empty files " + size(0) + "]",
                groups(activity).toString());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view))
                .getAdapter().getItemCount());
        // The total is 6900 = 2000 + 3000 + 1000 + 500 + 400 + 0. Neither the 5000-byte app cache
        // nor the music file is counted.
        assertEquals(size(6900), ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());

        ((CheckBox) ((ViewGroup) activity.findViewById(R.id.groups_layout)).getChildAt(3)).setChecked(false);
        activity.findViewById(R.id.btn_clean).performClick();
        Device.waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimzeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(size(6400) + " freed", result.getStringExtra("key_title"));
        // Deleting can finish after the result screen has started, so each path is polled instead
        // of being checked once.
        Device.waitFor(() -> !new File(root, "Download/app.apk").exists());
        // The whole cache folder is expected to be gone, not just the file inside it.
        for (String gone : new String[]{"Download/app.apk", "Android/data/com.example.game/cache", "logs/run.log",
                "DCIM/.thumbnails/t1.thumb", "Documents/empty"}) {
            Device.waitFor(() -> !new File(root, gone).exists());
        }
        // The unchecked temp file and the music file, which is not junk, must both survive.
        assertTrue(new File(root, "Download/tmp/session").exists());
        assertTrue(new File(root, "Music/song.mp3").exists());

        // A scan right after cleaning is expected to go straight to the result screen and finish
        // itself.
        CleanActivity again = Robolectric.buildActivity(CleanActivity.class).setup().get();
        Device.waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shadowOf(again).peekNextStartedActivity() != null;
        });
        assertEquals(OptimzeResultActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void largeFileScreenListsOnlyFilesOverTheThreshold() throws IOException {
        // One file is 11 MiB and the other 1 MiB, so only the first should count as large.
        file("Movies/big.mp4", 11L * 1024 * 1024);
        file("Movies/small.mp4", 1024 * 1024);
        CleanActivity activity = scanned();
        // The large-file label is filled after the scan, so the test polls for the count of one.
        Device.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_large_files)).getText().toString().equals("Large files (1)"));
        activity.findViewById(R.id.tv_large_files).performClick();

        // The click started LargeFileActivity, and that recorded intent is used to build it.
        LargeFileActivity large = Robolectric.buildActivity(LargeFileActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = large.findViewById(R.id.list_view);
        assertEquals(1, list.getCount());
        assertTrue(list.getItemAtPosition(0).toString().startsWith("big.mp4"));
        assertFalse(list.getItemAtPosition(0).toString().contains("small"));
    }
}
