/*
 * Callback handed an AttributionInfo through onApkReady.
 */
package app.apk;

public interface AttributionCallback {

  void onApkReady(AttributionInfo info);
}
