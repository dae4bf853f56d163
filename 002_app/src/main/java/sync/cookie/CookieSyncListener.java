/*
 * Observer singleton that, on every change, passes a message to yt.a.d.c and sets
 * CookieSync.syncRequest to String.valueOf(CookieSync.INSTANCE.nextRequestValue()), whatever value
 * arrived.
 */
package sync.cookie;

import androidx.lifecycle.Observer;

public final class CookieSyncListener<T> implements Observer {
    public static final CookieSyncListener INSTANCE = new CookieSyncListener<>();

    @Override
    public void onChanged(Object value) {
        Boolean changed = (Boolean) value;
        yt.a.d.c("restart sync because cookie changed", new Object[0]);
        CookieSync instance = CookieSync.INSTANCE;
        CookieSync.syncRequest.setValue(String.valueOf(CookieSync.INSTANCE.nextRequestValue()));
    }
}
