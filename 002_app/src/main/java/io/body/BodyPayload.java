package io.body;

import bytes.ByteSequence;
import bytes.ByteSink;
import util.RangeChecks;

public abstract class BodyPayload {



  /**
   * The length reads source.size() on every call, so the source must not change between
   * contentLength and writeTo.
   */
  public static BodyPayload fromSource(final ContentType contentType, final ByteSequence source) {
    return new BodyPayload() {

      @Override
      public ContentType contentType() {
        return contentType;
      }

      @Override
      public long contentLength() {
        return source.size();
      }

      @Override
      public void writeTo(ByteSink sink) {
        sink.write(source);
      }
    };
  }

  public static BodyPayload fromBytes(final ContentType contentType, byte[] content) {
    // Always covers the whole array, with offset 0 and a count equal to its length.
    int offset = 0;
    // Null content throws NullPointerException here.
    final int byteCount = content.length;
    RangeChecks.checkBounds(content.length, offset, byteCount);
    return new ByteArrayPayload(contentType, byteCount, content, offset);
  }

  /** Returns the Content-Type header for this body. */
  public abstract ContentType contentType();

  /**
   * Returns the number of bytes that will be written to {@code sink} in a call to {@link #writeTo},
   * or -1 if that count is unknown.
   */
  public long contentLength() {
    // -1 means the length is unknown. Subclasses that know the count override this.
    return -1;
  }

  /** Writes the content of this request to {@code sink}. */
  public abstract void writeTo(ByteSink sink);
}
