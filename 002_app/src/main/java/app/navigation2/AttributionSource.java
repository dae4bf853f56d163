/*
 * A ContentView whose instances are made by a nested factory from a channel ID string.
 */
package app.navigation2;

import app.mvp.ContentView;

public interface AttributionSource extends ContentView {
    interface AttributionSourceFactory {
        AttributionSource create(String channelID);
    }
}
