/*
 * Posted by ActivationCallbacks to the main thread, it tells the thread's current listener that
 * the lookup has finished, and does nothing when no listener is set.
 */
package app.activation3;

public class CompleteRunnable implements Runnable {
    public final ActivationCallbacks owner;

    public CompleteRunnable(ActivationCallbacks activationCallbacks) {
        this.owner = activationCallbacks;
    }

    public void run() {
        ActivationCallbacks activationCallbacks = this.owner;
        ActivationCallbacks.ActivationCallback activationCallback = activationCallbacks.listener;
        if (activationCallback != null) {
            activationCallback.onComplete();
        }
    }
}
