package app.host;

import android.content.Context;

import app.bootstrap.AppApplication;
import app.navigation.Navigator;

/**
 * The install-referrer config of this build: the store's install referrer, the cached referrer,
 * the APK's own comment and the registered provider (the APK's channel block) are read; no
 * placeholder source, no named lookup, and no extra decoding rules.
 */
public class IspInstallConfig implements ViewHost {

    @Override
    public Context getContext() {
        return AppApplication.appContext;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public Navigator getNavigator() {
        return null;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
