/*
 * Shows a list of large files handed over through the starting intent. start puts the list into
 * the intent as a parcelable list, onCreate reads it back if present, and then a LargeFileFragment
 * is added to the container with that list. The activity also gives its fragments a Dagger
 * injector.
 */
package com.vellaria.speed.booster.ui.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.LargeFileModel;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LargeFileActivity extends OptimizeActivity implements HasSupportFragmentInjector {
    /**
     * Starts empty, so the fragment receives an empty list when the intent carries no file list.
     */
    List<LargeFileModel> largeFiles =new ArrayList<>();
    private static final String KEY_PHOTO_LIST = "Key_PhotoList";

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private void showFileFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, LargeFileFragment.newInstance(largeFiles)).commit();
    }


    public static void start(Context context, ArrayList<LargeFileModel> largefiles) {
        Intent intent = new Intent(context, LargeFileActivity.class);
        // A null list adds no extra, and the screen opens with the empty default list.
        if (largefiles != null) {
            intent.putParcelableArrayListExtra(KEY_PHOTO_LIST, largefiles);
        }
        context.startActivity(intent);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_largefile);
        Intent intent = getIntent();
        // Replaces the default list only when the extra exists, and this must happen before
        // showFileFragment hands the list over.
        if (intent != null && intent.hasExtra(KEY_PHOTO_LIST)) {
            largeFiles = intent.getParcelableArrayListExtra(KEY_PHOTO_LIST);
        }
        initData();
        showFileFragment();
    }

    private void initData() {
    }

}
