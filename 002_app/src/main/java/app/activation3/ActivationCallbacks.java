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
    }

    public void setListener(ActivationCallback activationCallback) {
        this.listener = activationCallback;
    }

    public interface ActivationCallback {
        void onComplete();

        void onResult(String str);
    }
}
