/*
 * Stand-in for the install-referrer registry over the Play store's install-referrer service, a
 * store service this host lacks: no referrer ever arrives, so the status stays unknown (null) and
 * no callback is called.
 */
package app.navigation2;

import app.apk.AttributionCallback;
import app.apk.AttributionInfo;
import app.mvp.ScreenContract;

public final class NoInstallReferrer implements ChannelRegistry {

    @Override
    public void setCallback(ScreenContract.Listener callback) {
    }

    @Override
    public void navigate(String channelID) {
    }

    @Override
    public void attach(AttributionCallback callback) {
    }

    @Override
    public AttributionInfo getStatus() {
        return null;
    }
}
