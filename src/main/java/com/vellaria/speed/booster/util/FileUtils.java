/*
 * Extracts a file's extension from its name.
 */
package com.vellaria.speed.booster.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The file name's extension without the dot, or "" when it has none. */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The last dot wins and a leading dot doesn't count: a.tar.gz gives gz, while .nomedia and
        // readme give "".
        return dot <= 0 ? "" : name.substring(dot + 1);
    }
}
