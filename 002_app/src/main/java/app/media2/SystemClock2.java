/*
 * Implements Clock with Android's SystemClock: uptime and elapsed realtime are read from it, and
 * createHandler wraps a new Handler on the given looper and callback.
 */
package app.media2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Android SDK SystemClock wrapper
 *
 *
 * @clasName: SystemClock2
 */
public class SystemClock2 implements Clock {

    @Override
    public long getUnixUptimeMs()
    {
        return SystemClock.uptimeMillis();
    }

    @Override
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback)
    {
        return new HandlerWrapper(new Handler(looper, callback));
    }

    @Override
    public long getElapsedRealtime()
    {
        // Unlike uptimeMillis, this also counts time spent in deep sleep.
        return SystemClock.elapsedRealtime();
    }

}
