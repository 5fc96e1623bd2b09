/*
 * Holds a device snapshot that the nested Builder assembles. Callers set the screen, storage and
 * CPU values they measured, then build() adds the manufacturer and model name, the total RAM and,
 * when camera permission is granted, the largest front and rear sensor sizes. Fields are written
 * only through the Builder, which owns one instance and returns that same instance from build(),
 * so the model has no setters of its own. The Android version is not stored but read from the
 * platform on each call.
 */
package com.vellaria.speed.booster.model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Size;

import androidx.core.content.ContextCompat;

import com.vellaria.speed.booster.App;

/**
 * The device's properties: model, CPU, screen, memory, storage, Android version and the camera
 * resolutions (read only once the camera permission is granted).
 */
public class DeviceInfoModel {

    /**
     * Manufacturer and model joined by a space; set in build().
     */
    private String model;
    private String cpu;
    private int screenWidth;
    private int screenHeight;
    private float screenDensity;
    /**
     * Total memory in bytes, from ActivityManager.MemoryInfo.totalMem.
     */
    private long ram;
    private long externalStorage;
    private long internalStorage;
    /**
     * Width times height of the largest sensor facing each way; both stay 0 when the permission is
     * missing or no camera reports that facing.
     */
    private long frontCamera;
    private long rearCamera;

    public String getModel() {
        return model;
    }

    public String getCpu() {
        return cpu;
    }

    /** The screen diagonal in inches. */
    public float getScreenSize() {
        // Divides the pixel diagonal by the density. For example, 1080 x 2400 at 400 gives
        // sqrt(1166400 + 5760000) ≈ 2631.8, so about 6.58. A density of 0 or less returns 0
        // instead of dividing by zero, and the casts to double keep the squares from overflowing
        // int.
        return screenDensity > 0
                ? (float) (Math.sqrt((double) screenWidth * screenWidth + (double) screenHeight * screenHeight) / screenDensity)
                : 0f;
    }

    public long getRam() {
        return ram;
    }

    public long getExternalStorage() {
        return externalStorage;
    }

    public long getInternalStorage() {
        return internalStorage;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Pixels of the front camera's sensor, 0 when unknown. */
    public long getFrontCamera() {
        return frontCamera;
    }

    public long getRearCamera() {
        return rearCamera;
    }

    public static class Builder {
        /**
         * The single instance every setter writes into; build() returns it without a copy, so
         * setters called after build() still change the returned model.
         */
        private final DeviceInfoModel info = new DeviceInfoModel();
        private int batteryLevel;
        private int batteryHealth;
        private String batteryTechnology;

        public void setBatteryLevel(int level) {
            batteryLevel = level;
        }

        public void setBatteryHealth(int health) {
            batteryHealth = health;
        }

        public void setBatteryTechnology(String technology) {
            batteryTechnology = technology;
        }

        public void setScreenWidth(int width) {
            info.screenWidth = width;
        }

        public void setScreenHeight(int height) {
            info.screenHeight = height;
        }

        public void setScreenDensity(float dpi) {
            info.screenDensity = dpi;
        }

        public void setExternalStorage(long bytes) {
            info.externalStorage = bytes;
        }

        public void setInternalStorage(long bytes) {
            info.internalStorage = bytes;
        }

        /**
         * Unlike the other setters, this one returns the Builder so calls can be chained.
         */
        public Builder setHardware(String hardware) {
            info.cpu = hardware;
            return this;
        }

        /** Adds what the model reads itself: model name, RAM and cameras. */
        public DeviceInfoModel build() {
            // Uses the app-wide context from App.getInstance() rather than a caller's, so build()
            // needs the App to exist already.
            Context context = App.getInstance();
            info.model = Build.MANUFACTURER + " " + Build.MODEL;
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
            info.ram = memoryInfo.totalMem;
            // Cameras are read only with CAMERA granted; otherwise both camera counts keep their
            // default of 0.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                readCameras(context);
            }
            return info;
        }

        private void readCameras(Context context) {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                // Several ids can share a facing, and Math.max below keeps the largest per facing.
                // For example, rear sensors of 4000 x 3000 and 1600 x 1200 leave rearCamera at
                // 12000000.
                for (String id : manager.getCameraIdList()) {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                    Size size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    // Cameras that report no pixel array or no facing are skipped, and facings
                    // other than front and back match neither branch.
                    if (size == null || facing == null) {
                        continue;
                    }
                    // Multiplying as long keeps large sensors from overflowing int.
                    long pixels = (long) size.getWidth() * size.getHeight();
                    if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        info.frontCamera = Math.max(info.frontCamera, pixels);
                    } else if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                        info.rearCamera = Math.max(info.rearCamera, pixels);
                    }
                }
            } catch (Exception e) {
                // no camera service
            }
        }
    }
}
