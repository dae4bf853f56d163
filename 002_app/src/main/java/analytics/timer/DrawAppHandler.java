/*
 * LaunchHandler whose start and resume callbacks forward to AppTimerHolder.INSTANCE and whose
 * intent callbacks pass this handler to AppHelper. Its name and enabled flag are static, so every
 * instance, INSTANCE included, shares them.
 */
package analytics.timer;

import android.content.Intent;

import app.lifecycle2.AppHelper;
import app.launch.LaunchHandler;

public final class DrawAppHandler implements LaunchHandler {

    public static final DrawAppHandler INSTANCE = new DrawAppHandler();

    public static final String name;

    /**
     * Static, so setEnabled on any instance changes isEnabled for all of them; the static block
     * sets it to true.
     */
    public static boolean enabledWhileInForeground;

    @Override
    public boolean isEnabled() {
        return enabledWhileInForeground;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setEnabled(boolean enabled) {
        enabledWhileInForeground = enabled;
    }

    @Override
    public void onResume() {
        AppTimerHolder.INSTANCE.logResume();
    }

    @Override
    public void onStart() {
        AppTimerHolder.INSTANCE.logStart();
    }

    @Override
    public void onIntentChanged(Intent intent, Intent previousIntent) {
        AppHelper.dispatchIntents(this, intent, previousIntent);
    }

    @Override
    public void onIntent(Intent intent) {
        AppHelper.dispatchIntent(this, intent);
    }

    static {
        // Reading tag here initializes AppTimerHolder first, so name holds that timer's tag by the
        // time this class is ready for use.
        name = AppTimerHolder.INSTANCE.tag;
        enabledWhileInForeground = true;
    }
}
