/*
 * Read-only view of an app's name, package name, version name and version code.
 */
package app.apk;

public interface AttributionInfo {
  String getAppName();
  String getPackageName();
  String getVersionName();
  int getVersionCode();
}
