package channel;

import app.mvp.ScreenContract;

/**
 * A referrer source backed by a service connection: the listener hears when the connection ends
 * and gets the referrer the service gave (or none).
 */
public interface ReferrerProvider {
    void setListener(ScreenContract.Listener listener);
}
