/*
 * Listener with two no-argument hooks, onStart and onFinish.
 */
package app.notify;

public interface LifecycleCallback {
  void onStart();
  void onFinish();
}
