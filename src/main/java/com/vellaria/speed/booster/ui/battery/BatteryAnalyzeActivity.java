/*
 * Runs the battery saver screen. onCreate connects the view model's LiveData to the percent,
 * time-left and app-list views, registers for battery broadcasts and starts the app scan once.
 * Tapping a row toggles that app's selection and saves it. The optimize button asks the view model
 * to resolve the selected apps, and that list brings in the optimize fragment. When the fragment
 * ends it calls requestExit, whose onExitConfirmed opens the result page and finishes. The
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.vellaria.speed.booster.ui.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.ui.common.OptimizeActivity;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Battery saver: shows the battery percent and time left, scans the apps that drain the battery,
 * lets the user keep or drop each, then stops the selected ones and ends on the result page.
 */
public class BatteryAnalyzeActivity extends OptimizeActivity implements HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector so that fragments hosted by this screen can be injected.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * onCreate reads this to build the view model, so it must be injected before onCreate runs.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private BatteryViewModel viewModel;
    private BatteryUsageAdapter adapter;

    /**
     * The percent is level * 100 / scale with integer division, e.g. level 45 of scale 50 gives
     * 90. A missing level (-1) or a zero scale is dropped, so the view model gets no value for
     * that broadcast.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (level >= 0 && scale > 0) {
                viewModel.onScanProgress(level * 100 / scale);
            }
        }
    };

    public static void start(Context context) {
        launch(context, new Intent(context, BatteryAnalyzeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_analyze);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BatteryViewModel.class);
        adapter = new BatteryUsageAdapter(this::onAppClicked);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        TextView percentView = findViewById(R.id.tv_battery_percent);
        TextView timeView = findViewById(R.id.tv_time_left);
        View optimizeButton = findViewById(R.id.btn_optimize);
        View scanningView = findViewById(R.id.tv_scanning);
        viewModel.getPercent().observe(this, percent -> percentView.setText(getString(R.string.battery_percent_format, percent)));
        // The minutes are split into hours and the rest, e.g. 135 gives 2 and 15.
        viewModel.getRemainingTime().observe(this, minutes ->
                timeView.setText(getString(R.string.battery_time_left_format, minutes / 60, minutes % 60)));
        viewModel.getApps().observe(this, adapter::setItems);
        // Any posted value ends the scan: the scanning label is hidden and the optimize button is
        // enabled.
        viewModel.getScanning().observe(this, done -> {
            scanningView.setVisibility(View.GONE);
            optimizeButton.setEnabled(true);
        });
        viewModel.getResultApps().observe(this, this::showOptimize);
        optimizeButton.setOnClickListener(v -> viewModel.resolveSelectedApps());
        findViewById(R.id.btn_usage).setOnClickListener(v ->
                BatteryUsageDialog.showDialog(getSupportFragmentManager(), adapter.getItems()));

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state at
        // once. It is registered after viewModel is assigned, which its onReceive needs.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The view model outlives a configuration change, so a recreated screen whose apps are
        // already loaded does not scan again.
        if (!viewModel.hasLoadedApps()) {
            viewModel.startScan();
        }
    }

    /**
     * The model is changed in place and the adapter keeps the same list, so the row is refreshed
     * by its position instead of through setItems.
     */
    private void onAppClicked(BatteryUsageModel model) {
        model.switchSelect();
        viewModel.updateSelection(model);
        viewModel.saveSelections();
        adapter.notifyItemChanged(adapter.getItems().indexOf(model));
    }

    /**
     * Puts the optimize fragment in the container and gives it requestExit as its finish callback.
     * commitAllowingStateLoss does not throw if the state was already saved, but the change can
     * then be lost on restore.
     */
    private void showOptimize(List<BatteryUsageModel> apps) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BatteryOptimizeFragment.newInstance(this::requestExit, apps))
                .commitAllowingStateLoss();
    }

    /**
     * Opens the result page with the view model's result title and text, then finishes so that
     * Back does not return here.
     */
    @Override
    public void onExitConfirmed() {
        OptimzeResultActivity.start(this, 2, getString(R.string.battery_saver),
                viewModel.getResultTitle(), viewModel.getResultDesc());
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
