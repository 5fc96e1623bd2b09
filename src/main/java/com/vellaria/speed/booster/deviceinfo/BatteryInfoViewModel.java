/*
 * Turns the battery's state into ordered label/value rows published through LiveData. startUpdates
 * registers a receiver for the battery-changed broadcast on the App context. Each broadcast then
 * rebuilds all rows via rows(). stopUpdates, also reached from onCleared, unregisters it. The
 * updating flag keeps these calls idempotent.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The battery's level, health, status, temperature, voltage and technology as label/value rows,
 * following the battery broadcast while updates are on.
 */
public class BatteryInfoViewModel extends ViewModel {

    private final App app;
    private final MutableLiveData<List<Pair<String, String>>> batteryInfo = new MutableLiveData<>();
    /**
     * Registered without a handler, so onReceive runs on the main thread, where setValue may be
     * used. Because the battery broadcast is sticky, the last one is delivered on registration, so
     * rows appear at once.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryInfo.setValue(rows(intent));
        }
    };
    /**
     * Tracks registration, so a second startUpdates does not register twice and stopUpdates never
     * unregisters a receiver that is not registered, which would throw IllegalArgumentException.
     */
    private boolean updating;

    @Inject
    BatteryInfoViewModel(App app) {
        this.app = app;
    }

    LiveData<List<Pair<String, String>>> getBatteryInfo() {
        return batteryInfo;
    }

    /**
     * Must be paired with stopUpdates or onCleared. The receiver sits on the App context, which
     * outlives the screen and keeps this ViewModel alive while it is registered.
     */
    void startUpdates() {
        if (!updating) {
            updating = true;
            app.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    /**
     * Safe to call repeatedly; it does nothing unless a registration is active.
     */
    void stopUpdates() {
        if (updating) {
            updating = false;
            app.unregisterReceiver(receiver);
        }
    }

    /**
     * Drops the receiver when the ViewModel goes, in case the screen never called stopUpdates.
     */
    @Override
    protected void onCleared() {
        stopUpdates();
    }

    private List<Pair<String, String>> rows(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        List<Pair<String, String>> rows = new ArrayList<>();
        // Level scaled to a percentage with integer division: level 45 of scale 50 gives 90%, and
        // 2 of 3 gives 66%. A scale of 0 or less shows the raw level. A missing level gives 0%.
        rows.add(new Pair<>(app.getString(R.string.battery_level), (scale > 0 ? level * 100 / scale : level) + "%"));
        rows.add(new Pair<>(app.getString(R.string.battery_health),
                app.getString(health(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)))));
        rows.add(new Pair<>(app.getString(R.string.battery_status),
                app.getString(status(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)))));
        // Temperature comes in tenths of a degree: 312 becomes "31.2°C". The default locale may
        // print a comma instead of a point.
        rows.add(new Pair<>(app.getString(R.string.battery_temperature), String.format(Locale.getDefault(),
                "%.1f°C", intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f)));
        // Voltage comes in millivolts: 3850 becomes "3.85V". A missing extra gives "0.00V".
        rows.add(new Pair<>(app.getString(R.string.battery_voltage), String.format(Locale.getDefault(),
                "%.2fV", intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f)));
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        rows.add(new Pair<>(app.getString(R.string.battery_technology), technology == null ? "" : technology));
        return rows;
    }

    private static int health(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return R.string.battery_health_good;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return R.string.battery_health_overheat;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return R.string.battery_health_dead;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return R.string.battery_health_over_voltage;
            case BatteryManager.BATTERY_HEALTH_COLD:
                return R.string.battery_health_cold;
            default:
                return R.string.battery_unknown;
        }
    }

    private static int status(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return R.string.battery_status_charging;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            // Not charging shares the discharging label. Any status outside these cases, including
            // 0 from a missing extra, shows as unknown.
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return R.string.battery_status_discharging;
            case BatteryManager.BATTERY_STATUS_FULL:
                return R.string.battery_status_full;
            default:
                return R.string.battery_unknown;
        }
    }
}
