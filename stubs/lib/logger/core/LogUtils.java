/* Stand-in for the maker's logging library (lib.logger.core): formats and writes to android.util.Log. */
package lib.logger.core;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
