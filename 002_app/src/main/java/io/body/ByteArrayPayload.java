/*
 * A BodyPayload backed by a slice of a byte array. contentLength reports byteCount, and writeTo
 * writes byteCount bytes starting at offset to the sink.
 */
package io.body;

import bytes.ByteSink;

public class ByteArrayPayload extends BodyPayload {

  public final ContentType mediaType;
  public final int byteCount;
  /**
   * Held by reference, so later changes to the array show up in what writeTo sends.
   */
  public final byte[] content;
  public final int offset;

  public ByteArrayPayload(ContentType mediaType, int byteCount, byte[] content,
      int offset) {
    this.mediaType = mediaType;
    this.byteCount = byteCount;
    this.content = content;
    this.offset = offset;
  }

  @Override
  public ContentType contentType() {
    return mediaType;
  }

  @Override
  public long contentLength() {
    return byteCount;
  }

  @Override
  public void writeTo(ByteSink sink) {
    sink.write(content, offset, byteCount);
  }
}
