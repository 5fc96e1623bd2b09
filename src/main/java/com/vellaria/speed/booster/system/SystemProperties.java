/*
 * Looks up a value by key through three sources in turn, each tried only when the previous one
 * gave null or an empty string. fromCallable defers the reads until subscription and runs them on
 * whatever thread the subscriber chooses.
 */
package com.vellaria.speed.booster.system;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.FileReader;

import io.reactivex.Observable;

/**
 * Reads a system property; for "hardware", the CPU's hardware name.
 */
public final class SystemProperties {

    private SystemProperties() {
    }

    /**
     * Emits the key and its value once. The value comes from the system property ro.&lt;key&gt;,
     * else the "Hardware" line of /proc/cpuinfo, else {@link Build#HARDWARE}, so there is always
     * one value.
     */
    public static Observable<Pair<String, String>> observe(String key) {
        return Observable.fromCallable(() -> {
            String value = property("ro." + key);
            if (TextUtils.isEmpty(value)) {
                value = cpuinfo(key);
            }
            if (TextUtils.isEmpty(value)) {
                value = Build.HARDWARE;
            }
            return new Pair<>(key, value);
        });
    }

    private static String property(String name) {
        try {
            // The platform class is not public API, so it is reached by reflection; any failure,
            // such as a missing class or method, returns null and lets the next source be tried.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }

    private static String cpuinfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(':');
                // Compares the text before the first colon, trimmed and ignoring case, so key
                // "hardware" matches a line "Hardware\t: X". colon > 0 skips lines without a name,
                // and the first match wins.
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (Exception e) {
            // not readable here
        }
        // Also reached when the file cannot be opened or read.
        return null;
    }
}
