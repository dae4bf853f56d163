/*
 * Gates debug, exception and warning output behind a static flag that is off until setDebug(true).
 * stackTraceToString renders a throwable's full stack trace into a String.
 */
package com.ixvonex.extractor.dex.url;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.AntiLog;

public final class Logger {

    /**
     * Static and unsynchronized, so one setDebug call affects every caller in the process.
     */
    private static boolean debug = false;

    public static String stackTraceToString(Throwable e) {
	StringWriter sw = new StringWriter();
	PrintWriter pw = new PrintWriter(sw, true);
	e.printStackTrace(pw);
	pw.flush();
	sw.flush();
	return sw.toString();
    }

    public static void logDebug(String tag, String msg) {
	if (Logger.debug) {
	    String.valueOf(msg);
	    AntiLog.KillLog();
	}
    }

    public static void logException(String tag, Throwable t) {
	if (Logger.debug) {
	    Log.getStackTraceString(t);
	    AntiLog.KillLog();
	}
    }

    public static void setDebug(boolean isDebug) {
	debug = isDebug;
    }

    public static void logWarning(String tag, String msg) {
	if (debug) {
	    String.valueOf(msg);
	    AntiLog.KillLog();
	}
    }

}
