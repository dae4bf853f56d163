/*
 * Posted by ActivationCallbacks to the main thread, it hands the thread's value field, read when
 * the runnable runs, to its listener, skipping a null listener.
 */
package app.activation3;

public class ResultRunnable implements Runnable {
    public final ActivationCallbacks owner;

    public ResultRunnable(ActivationCallbacks activationCallbacks) {
        this.owner = activationCallbacks;
    }

    public void run() {
        ActivationCallbacks activationCallbacks = this.owner;
        ActivationCallbacks.ActivationCallback activationCallback = activationCallbacks.listener;
        if (activationCallback != null) {
            activationCallback.onResult(activationCallbacks.value);
        }
    }
}
