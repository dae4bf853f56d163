/*
 * A contract that takes a screen listener, navigates by channel ID, accepts an attribution
 * callback and reports AttributionInfo status.
 */
package app.navigation2;

import app.apk.AttributionCallback;
import app.apk.AttributionInfo;
import app.mvp.ScreenContract;

public interface ChannelRegistry {
    void setCallback(ScreenContract.Listener callback);

    void navigate(String channelID);

    void attach(AttributionCallback callback);

    AttributionInfo getStatus();
}
