/*
 * Offers log-style static methods keyed by tag, action and code, all gated by the DEBUG flag, plus
 * a helper that renders a throwable's stack trace as text. With DEBUG false, its default, every
 * log method returns without doing anything. With DEBUG true, each method builds its tag or
 * message locally and then calls AntiLog.KillLog.
 */
package com.ixvonex.extractor.host.common;

import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.AntiLog;

public class LogUtil {
    public static final String TAG = "LogUtil";
    /**
     * Public and mutable, so any caller can switch all the log methods on or off at runtime.
     */
    public static boolean DEBUG = false;

    public LogUtil() {
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            tag = "HotFix-" + tag;
            AntiLog.KillLog();
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            tag = "HotFix-" + tag;
            AntiLog.KillLog();
        }
    }

    public static String getStackTraceString(Throwable tr) {
        StringWriter sw = new StringWriter();
        // Autoflush is on, and both writers are flushed again before the buffer is read.
        PrintWriter pw = new PrintWriter(sw, true);
        tr.printStackTrace(pw);
        pw.flush();
        sw.flush();
        return sw.toString();
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            tag = "HotFix-" + tag;
            AntiLog.KillLog();
        }
    }

    public static void logAction(String action, int code, String msg) {
        if (DEBUG) {
            // For logAction("load", 200, "ok") this builds [action] 'load', [code] '200', [msg]
            // 'ok'.
            String message = String.format("[action] '%s', [code] '%d', [msg] '%s'", action, code, msg);
            AntiLog.KillLog();
        }
    }

    public static void logAction(String action, int code, String msg, long cost) {
        if (DEBUG) {
            String message = String.format("[action] '%s', [code] '%d', [msg] '%s', [cost] '%d'", action, code, msg, cost);
            AntiLog.KillLog();
        }
    }

    public static void logFail(String action, int code, String msg) {
        if (DEBUG) {
            String message = String.format("[action] '%s', [code] '%d', [msg] '%s'", action, code, msg);
            AntiLog.KillLog();
        }
    }

    public static void logLoad(String action, int code, String msg) {
        if (DEBUG) {
            String message = String.format("[action] '%s', [code] '%d', [msg] '%s'", action, code, msg);
            AntiLog.KillLog();
        }
    }

    public static void logLoadSuccess(String action, int code, String msg, long cost) {
        if (DEBUG) {
            // Unlike the four-argument logAction, cost comes before msg here. Cost 35 and msg "ok"
            // give ... [cost] '35' [msg] 'ok', with no comma after the cost.
            String message = String.format("[action] '%s', [code] '%d', [cost] '%d' [msg] '%s'", action, code, cost, msg);
            AntiLog.KillLog();
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            tag = "HotFix-" + tag;
            AntiLog.KillLog();
        }
    }
}
