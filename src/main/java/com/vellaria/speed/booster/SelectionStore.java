package com.vellaria.speed.booster;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small preference store for the app's flags and remembered values.
 */
public final class SelectionStore {

    private static final String PREFS = "selection_store";
    private static final String KEY_GPU_MODEL = "gpu_model";
    private static final String KEY_GPU_VENDOR = "gpu_vendor";

    private SelectionStore() {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getGpuModel() {
        return prefs().getString(KEY_GPU_MODEL, null);
    }

    public static String getGpuVendor() {
        return prefs().getString(KEY_GPU_VENDOR, null);
    }

    public static void saveGpuModel(String model) {
        prefs().edit().putString(KEY_GPU_MODEL, model).apply();
    }

    public static void saveGpuVendor(String vendor) {
        prefs().edit().putString(KEY_GPU_VENDOR, vendor).apply();
    }
}
