package app.media2;

import android.os.Handler;
import android.os.Looper;

/**
 * The time source of the player's parts (SystemClock2 reads the device's clocks).
 */
public interface Clock {

    long getUnixUptimeMs();

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);

    long getElapsedRealtime();
}
