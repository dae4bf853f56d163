/*
 * Calls its listener's onElapsed once on the main thread, delayMs milliseconds after start(); the
 * listener is read when the delay ends, so one set after start() still fires.
 */
package app.activation3;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer implements Runnable {
    /**
     * The 5000 default is replaced by the value the only constructor takes.
     */
    public long delayMs = 5000L;
    public Listener listener;

    public interface Listener {
        void onElapsed();
    }

    public CountdownTimer(long delayMs) {
        this.delayMs = delayMs;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void run() {
        Listener current = this.listener;
        if (current != null) {
            current.onElapsed();
        }
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(this, this.delayMs);
    }
}
