/*
 * Fetches the ApkWriter registered with ServiceLocator, and throws IllegalArgumentException
 * instead of returning null when the lookup yields null.
 */
package app.apk;

import service.ServiceLocator;

public final class ApkWriterLocator {

  public static ApkWriter getWriter() {
    final ApkWriter writer = ServiceLocator.get(ApkWriter.class);
    if (writer == null) {
      throw new IllegalArgumentException("IApkWriter can not be null !!!");
    }
    return writer;
  }
}
