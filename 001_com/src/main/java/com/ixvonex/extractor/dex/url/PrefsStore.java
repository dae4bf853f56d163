/*
 * Stores and reads string values in one private SharedPreferences file, reached through the
 * application context and cached in a static field after the first successful lookup.
 */
package com.ixvonex.extractor.dex.url;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.AntiLog;

public class PrefsStore {

    private static SharedPreferences prefs = null;
    private static ExecutorService executor
	= new ThreadPoolExecutor(1, 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {

	@Override public Thread newThread(Runnable r) {
	    Thread th = new Thread(r);
	    th.setName("ytb-ana-pref" + ((ThreadPoolExecutor) executor).getPoolSize());
	    th.setPriority(Thread.MAX_PRIORITY);
	    return th;
	}
    });


    /**
     * Returns null when no application context is available yet, and each caller must handle that.
     */
    public static SharedPreferences getPreferences(String name) {
	Context context = AppContext.getContext();
	if (context == null) {
	    AntiLog.KillLog();
	    return null;
	} else {
	    return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
    }

    public static void saveString(String key, String value) {
	SharedPreferences prefs = getDefaultPrefs();
	if (prefs == null) {
	    return;
	}
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString(key, value);
	// apply updates the in-memory preferences at once and writes to disk in the background, so a
	// following getString sees the new value.
	editor.apply();
    }

    private static SharedPreferences getDefaultPrefs() {
	// The cache is filled only on success, so a null result from a missing context is retried on
	// the next call.
	if (prefs == null) {
	    prefs = PrefsStore.getPreferences("horfix_sp");
	}
	return prefs;
    }

    public static String getString(String key) {
	SharedPreferences prefs = getDefaultPrefs();
	if (prefs == null) {
	    return null;
	}
	String json = prefs.getString(key, null);
	return json;
    }
}
