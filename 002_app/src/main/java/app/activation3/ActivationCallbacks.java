package app.activation3;

import android.os.Handler;
import android.os.Looper;

/**
 * A thread carrying a listener and a result value, with a handler bound to the main looper.
 */
public class ActivationCallbacks extends Thread {
    public ActivationCallback listener;
    public Handler handler = new Handler(Looper.getMainLooper());
    public String value = null;

    public void run() {
        // The advertising-id service (Play services) is a device service this host lacks: the
        // lookup finds no id, and listeners hear the empty result and the end on the main thread.
        handler.post(new ResultRunnable(this));
        handler.post(new CompleteRunnable(this));
    }

    public void setListener(ActivationCallback activationCallback) {
        this.listener = activationCallback;
    }

    public interface ActivationCallback {
        void onComplete();

        void onResult(String str);
    }
}
