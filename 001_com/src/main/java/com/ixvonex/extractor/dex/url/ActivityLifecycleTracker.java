/*
 * Counts started activities. The count's move from zero to one fires onForeground on each
 * registered callback, and its return to zero fires onBackground, each with the activity that
 * caused it. Callbacks sit in a copy-on-write list, so a callback added during a notification does
 * not disturb the running loop.
 */
package com.ixvonex.extractor.dex.url;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its callbacks when the app comes to the foreground (its first activity starts) and goes to
 * the background (its last activity stops).
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public interface ActivityCallback {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    private final List<ActivityCallback> callbacks = new CopyOnWriteArrayList<>();
    private int startedCount = 0;

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }

    /**
     * A null callback is reported as absent without searching.
     */
    public boolean contains(ActivityCallback callback) {
        return callback != null && callbacks.contains(callback);
    }

    /**
     * Adding the same callback twice gets it notified twice; contains lets a caller check first.
     */
    public void addCallback(ActivityCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the start that finds zero fires. For
        // example, A starts (0 to 1, fires), then B starts (1 to 2, silent).
        if (startedCount++ == 0) {
            for (ActivityCallback callback : callbacks) {
                callback.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps a stop without a matching start from taking the count below zero. Only
        // the stop that reaches zero fires: B stops (2 to 1), then A stops (1 to 0, fires).
        if (startedCount > 0 && --startedCount == 0) {
            for (ActivityCallback callback : callbacks) {
                callback.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
