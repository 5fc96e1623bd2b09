/*
 * Queries the device's image collection on a background thread, newest first, and shows each
 * photo's name and size in a multiple-choice list. photos holds the same entries in the same order
 * as the rows, so a checked position maps straight to a photo. Delete removes each ticked photo's
 * file and its media row and adds up the sizes. It then opens the result page with the total and
 * the count, and finishes.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo clean: lists the photos on the device, deletes the ticked ones and ends on the result page
 * with the space freed.
 */
public class CleanPhotoActivity extends BaseActivity {

    /**
     * The query and the per-photo delete URIs are both built on this collection.
     */
    private static final Uri PHOTOS = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private final List<Photo> photos = new ArrayList<>();
    private ListView list;

    public static void start(Context context) {
        launch(context, new Intent(context, CleanPhotoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_photo);
        ((Toolbar) findViewById(R.id.tool_bar)).setNavigationOnClickListener(v -> finish());
        list = findViewById(R.id.list_view);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.btn_delete).setOnClickListener(v -> deletePicked());
        // The content query runs off the main thread; only show, which touches the list, runs back
        // on the UI thread.
        ThreadUtils.execute(() -> {
            List<Photo> found = query();
            ThreadUtils.runOnUiThread(() -> show(found));
        });
    }

    private List<Photo> query() {
        List<Photo> found = new ArrayList<>();
        // The cursor is read by index, so the order of these columns must match the getLong and
        // getString calls below.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(PHOTOS, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty. try-with-resources closes the cursor when it is
            // not null.
            while (cursor != null && cursor.moveToNext()) {
                found.add(new Photo(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3)));
            }
        }
        return found;
    }

    private void show(List<Photo> found) {
        photos.clear();
        photos.addAll(found);
        List<String> rows = new ArrayList<>();
        for (Photo photo : found) {
            rows.add(getString(R.string.clean_group_format, photo.name, BatteryUtils.formatSize(photo.size)));
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
    }

    private void deletePicked() {
        // Checked positions index into photos, which show filled in row order. With nothing
        // ticked, the result page still opens with zero freed and a count of 0.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        long freed = 0;
        int count = 0;
        for (int i = 0; i < photos.size(); i++) {
            if (checked.get(i)) {
                Photo photo = photos.get(i);
                new File(photo.path).delete();
                getContentResolver().delete(ContentUris.withAppendedId(PHOTOS, photo.id), null, null);
                // For example, ticked photos of 2 MB and 3 MB give 5 MB freed and a count of 2.
                freed += photo.size;
                count++;
            }
        }
        OptimzeResultActivity.start(this, 4, getString(R.string.photo_clean_title),
                getString(R.string.clean_result_size, BatteryUtils.formatSize(freed)),
                getString(R.string.photo_clean_result, count));
        finish();
    }

    private static class Photo {
        final long id;
        final String path;
        final long size;
        final String name;

        Photo(long id, String path, long size, String name) {
            this.id = id;
            this.path = path;
            this.size = size;
            this.name = name;
        }
    }
}
