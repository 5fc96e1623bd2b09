/*
 * Subscribes to a stream of speed pairs while the screen is visible and writes each pair into two
 * text views. The subscription starts in onStart and ends in onStop, so nothing updates while the
 * screen is hidden.
 */
package com.vellaria.speed.booster.ui.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.rx.scheduler.RxSchedulers;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.usecase.MemoryMonitor;
import com.vellaria.speed.booster.util.BatteryUtils;

import io.reactivex.disposables.Disposable;

/**
 * Speed test: the current download and upload speed, updated every second while shown.
 */
public class NetworkStatsActivity extends BaseActivity {

    private Disposable speeds;
    private TextView downloadView;
    private TextView uploadView;

    public static void start(Context context) {
        launch(context, new Intent(context, NetworkStatsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_stats);
        ((Toolbar) findViewById(R.id.tool_bar)).setNavigationOnClickListener(v -> finish());
        downloadView = findViewById(R.id.tv_download);
        uploadView = findViewById(R.id.tv_upload);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each value is a pair: first is shown as upload and second as download. Errors are
        // dropped, which leaves the last speeds on screen.
        speeds = MemoryMonitor.observe().compose(RxSchedulers.applySchedulers()).subscribe(speed -> {
            uploadView.setText(BatteryUtils.formatSpeed(speed.first));
            downloadView.setText(BatteryUtils.formatSpeed(speed.second));
        }, e -> { });
    }

    @Override
    protected void onStop() {
        // Disposed here because onStart creates a new subscription on each return.
        speeds.dispose();
        super.onStop();
    }
}
