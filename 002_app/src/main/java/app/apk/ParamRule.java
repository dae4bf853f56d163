/*
 * Pairs a file name with a way to derive a file name from a channel string.
 */
package app.apk;

public interface ParamRule {
  String getFileName();

  String resolveFileName(String channel);
}
