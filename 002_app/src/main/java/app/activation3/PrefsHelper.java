/*
 * Static wrappers over one SharedPreferences file, "activation.pre" in private mode (0), opened
 * lazily from the application context on first use. Every getter and putter calls ensureInit
 * first; code that reads prefs directly must call ensureInit itself. Each put holds the lock on
 * the preferences object while it edits and commits, and returns commit's success flag.
 */
package app.activation3;

import android.content.SharedPreferences;

import app.bootstrap.AppApplication;

public class PrefsHelper {
    public static SharedPreferences prefs;

    public static long getLong(String key, long defaultValue) {
        ensureInit();
        return prefs.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        ensureInit();
        return prefs.getString(key, defaultValue);
    }

    public static void ensureInit() {
        if (prefs == null) {
            prefs = AppApplication.appContext.getSharedPreferences("activation.pre", 0);
        }
    }

    public static boolean putInt(String key, int value) {
        ensureInit();
        synchronized (prefs) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(key, value);
            // commit writes synchronously before returning, which is what lets the caller rely on
            // the returned boolean.
            return edit.commit();
        }
    }

    public static boolean putBoolean(String key, boolean value) {
        ensureInit();
        synchronized (prefs) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(key, value);
            return edit.commit();
        }
    }

    public static boolean putLong(String key, long value) {
        ensureInit();
        synchronized (prefs) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong(key, value);
            return edit.commit();
        }
    }

    public static boolean putString(String key, String value) {
        ensureInit();
        synchronized (prefs) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, value);
            return edit.commit();
        }
    }
}
