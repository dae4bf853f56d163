/* Stand-in for the crash SDK's (Bugly) start-up state, under the renamed package the code uses. */
package crashsdk;

import android.content.Context;
import crashinfo.AppConfig;
import crashinit.InitCallback;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public final class SdkState {

    /** True once the SDK has been initialised. */
    public static boolean enabled;

    private static SdkConfig config;

    public static void register(SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    /**
     * Records the strategy and catches the process's uncaught exceptions: each becomes a crash
     * report (the user id, the user data, the callback's data and the stack) in the app's "bugly"
     * folder, kept there as there is no crash server; then the previous handler runs.
     */
    public static void init(Context context, String appKey, boolean debug, InitCallback callback) {
        if (config != null) {
            config.initialized = true;
        }
        if (!enabled) {
            final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                report(app, callback, thread, error);
                if (previous != null) previous.uncaughtException(thread, error);
            });
        }
        enabled = true;
    }

    private static void report(Context context, InitCallback strategy, Thread thread, Throwable error) {
        File dir = context.getDir("bugly", Context.MODE_PRIVATE);
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
            AppConfig info = AppConfig.getInstance(context);
            out.println("thread: " + thread.getName());
            out.println("user: " + info.getUserId());
            for (Map.Entry<String, String> e : info.getUserData().entrySet()) out.println(e.getKey() + ": " + e.getValue());
            if (strategy != null) {
                out.println("version: " + strategy.appVersion);
                if (strategy.crashHandleCallback != null) {
                    Map<String, String> extra = strategy.crashHandleCallback.onCrashHandleStart(0, error.getClass().getName(), String.valueOf(error.getMessage()), "");
                    if (extra != null) for (Map.Entry<String, String> e : extra.entrySet()) out.println(e.getKey() + ": " + e.getValue());
                }
            }
            error.printStackTrace(out);
        } catch (IOException ignore) {
            // no report when the folder cannot be written
        }
    }
}
