/* Stand-in for the crash SDK's (Bugly) internal log, under the renamed package the code uses: formats and writes to the platform log. */
package app.proto;

import android.util.Log;

public final class ErrorFilter {

    private static final String TAG = "CrashReport";

    public static boolean warn(String format, Object... args) {
        return print(Log.WARN, format, args);
    }

    public static boolean info(String format, Object... args) {
        return print(Log.INFO, format, args);
    }

    public static boolean debug(String format, Object... args) {
        return print(Log.DEBUG, format, args);
    }

    private static boolean print(int priority, String format, Object... args) {
        if (format == null) {
            return false;
        }
        Log.println(priority, TAG, args == null || args.length == 0 ? format : String.format(format, args));
        return true;
    }
}
