/*
 * Loads the running apps from a use case into a tickable list. On clean, it stops the ticked
 * packages on a worker thread and moves to the result screen. The result text is built in boost
 * and read later in onExitConfirmed, so boost must set it before it asks the base class to exit.
 * The use case is started in onCreate and disposed in onDestroy.
 */
package com.vellaria.speed.booster.ui.memory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.databinding.CleanAppsBinding;
import com.vellaria.speed.booster.model.RunningAppModel;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.usecase.RunningAppUseCase;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import io.reactivex.observers.DisposableObserver;

/**
 * Memory boost: lists the running apps with the memory they hold, stops the ticked ones and ends
 * on the result page with their count and the memory freed.
 */
public class CleanMemoryActivity extends OptimizeActivity implements HasSupportFragmentInjector {

    /**
     * Lets fragments hosted here be injected through supportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    RunningAppUseCase useCase;

    private CleanAppsBinding binding;
    private final RunningAppAdapter adapter = new RunningAppAdapter();
    /**
     * Set by boost and read by onExitConfirmed. It is null until a boost has run.
     */
    private String resultDesc;

    public static void start(Context context) {
        launch(context, new Intent(context, CleanMemoryActivity.class));
    }

    /** Opens the boost from outside the app's screens, once usage access was granted. */
    public static void startAfterPermission(Context context) {
        // NEW_TASK allows the launch from a context that is not an activity. CLEAR_TOP closes any
        // activities above an existing instance in the task.
        launch(context, new Intent(context, CleanMemoryActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clean_memory);
        binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
        binding.recyclerView.setAdapter(adapter);
        binding.btnCheckAll.setOnClickListener(v -> {
            // Selects all unless every row is already ticked. With 3 of 5 ticked, all are
            // selected; with 5 of 5, all are cleared. An empty list compares 0 with 0 and clears.
            boolean all = adapter.getSelectedItems().size() < adapter.getItemCount();
            adapter.selectAll(all);
            binding.ivCheckAll.setImageResource(all ? R.drawable.checked : R.drawable.check);
        });
        binding.btnClean.setOnClickListener(v -> boost());
        // Each emitted list replaces the rows. The empty panel shows when the list is empty or
        // when an error arrives.
        useCase.execute(new DisposableObserver<List<RunningAppModel>>() {
            @Override
            public void onNext(List<RunningAppModel> apps) {
                adapter.setItems(apps);
                binding.flEmpty.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
                binding.tvFilterType.setText(getString(R.string.boost_running_apps, apps.size()));
            }

            @Override
            public void onError(Throwable e) {
                binding.flEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        }, null);
    }

    private void boost() {
        // Only ticked rows count. With none ticked, the kill gets an empty list and the result
        // reports 0 apps and zero memory.
        List<RunningAppModel> selected = adapter.getSelectedItems();
        List<String> packages = new ArrayList<>();
        long memory = 0;
        for (RunningAppModel app : selected) {
            packages.add(app.getPackageName());
            // The sum is passed to formatFileSize, which reads bytes. For example, rows of 150 MB
            // and 50 MB give about 200 MB.
            memory += app.getMemorySize();
        }
        // Stopping the apps runs off the main thread, and the result screen does not wait for it.
        ThreadUtils.execute(() -> BatteryUtils.killApps(getApplicationContext(), packages));
        SelectionStore.markOptimized("phone_booster");
        resultDesc = getString(R.string.boost_result_desc, selected.size(), Formatter.formatFileSize(this, memory));
        // resultDesc is set just above, so it is ready whenever onExitConfirmed runs.
        requestExit();
    }

    @Override
    public void onExitConfirmed() {
        // Finishes after starting the result screen, so back does not return to the boost list.
        OptimzeResultActivity.start(this, 1, getString(R.string.boost_title), getString(R.string.boost_result_title), resultDesc);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Ends the work that execute started in onCreate.
        useCase.dispose();
        super.onDestroy();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
