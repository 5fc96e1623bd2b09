/*
 * An ordered set of package names, updated under the object's lock.
 */
package com.vellaria.speed.booster.util;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The packages launched from the game box in this run, most recent last.
 */
@Singleton
public class AppInfoCache {

    private final Set<String> launched = new LinkedHashSet<>();

    @Inject
    public AppInfoCache() {
    }

    public synchronized void record(String packageName) {
        // Removing first moves a repeated name to the end: recording A, B, A leaves B, A.
        launched.remove(packageName);
        launched.add(packageName);
    }
}
