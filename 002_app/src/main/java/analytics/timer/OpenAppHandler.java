/*
 * LaunchHandler, also a ConfigProvider, that forwards start and resume callbacks to
 * AppTimer.INSTANCE and passes itself to AppHelper for intents. Unlike DrawAppHandler, name and
 * enabled belong to each instance.
 */
package analytics.timer;

import android.content.Intent;

import app.analytics.ConfigProvider;

import app.launch.LaunchHandler;

import app.lifecycle2.AppHelper;

public final class OpenAppHandler implements ConfigProvider, LaunchHandler {
    @Override
    public String getName() {
        return name;
    }

    public final String name;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Per-instance flag; stays true until setEnabled(false) is called on this object.
     */
    public boolean enabled = true;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public OpenAppHandler() {
        // The tag is copied once here, so a later reassignment of the timer's tag field does not
        // change name.
        this.name = AppTimer.INSTANCE.tag;
    }

    @Override
    public void onResume() {
        AppTimer.INSTANCE.logResume();
    }

    @Override
    public void onStart() {
        AppTimer.INSTANCE.logStart();
    }

    @Override
    public void onIntentChanged(Intent intent, Intent previousIntent) {
        AppHelper.dispatchIntents(this, intent, previousIntent);
    }

    @Override
    public void onIntent(Intent intent) {
        AppHelper.dispatchIntent(this, intent);
    }
}
