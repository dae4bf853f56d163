/*
 * Closeable and Flushable type whose flush and close both do nothing.
 */
package io.body;

import java.io.Closeable;
import java.io.Flushable;

public final class BufferSink implements Closeable, Flushable {

  @Override
  public void flush() {

  }

  @Override
  public void close() {

  }
}
