/*
 * Reads camera motion samples from its stream and passes the three float values parsed from each
 * sample to a listener, which is set through handleMessage with type 7. render reads ahead until
 * the last sample time passes the playback position plus 100000 µs or the stream ends. The time
 * given to the listener has streamOffsetUs, set in onStreamChanged, subtracted. Disabling the
 * renderer or resetting its position sets lastSampleTimeUs back to 0 and calls onReset, so reading
 * starts again from the new point.
 */
package app.cameramotion;

import com.google.android.exoplayer2.Format;

import app.decoder.SampleBuffer;
import app.media2.ByteReader;
import app.media2.MediaUtil;
import app.player.BaseRenderer;
import app.player.FormatHolder;

import java.nio.ByteBuffer;

/** A renderer for camera motion. */
public class CameraMotionRenderer extends BaseRenderer {
  public final SampleBuffer sampleBuffer;
  public final ByteReader scratch;
  public CameraMotionListener listener;
  public long lastSampleTimeUs;
  public long streamOffsetUs;

  /**
   * Creates a new camera motion renderer.
   */
  public CameraMotionRenderer() {
    super(5);
    sampleBuffer = new SampleBuffer(1);
    scratch = new ByteReader();
  }

  @Override
  public int supportsFormat(Format format) {
    return "application/x-camera-motion".equals(format.sampleMimeType) ? 4 : 0;
  }

  @Override
  public void handleMessage(int messageType, Object message) {
    if (messageType == 7) {
      // Other message types are ignored. A type 7 message that is not a CameraMotionListener
      // throws ClassCastException.
      this.listener = (CameraMotionListener) message;
    }
  }

  @Override
  public boolean isEnded() {
    return hasReadStreamToEnd();
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void render(long positionUs, long elapsedRealtimeUs) {
    // For example, at position 2,000,000 µs samples are read until one is stamped at 2,100,000 µs
    // or later.
    while (!hasReadStreamToEnd() && lastSampleTimeUs < 100000 + positionUs) {
      sampleBuffer.clear();
      FormatHolder formatHolder = getFormatHolder();
      // The loop stops unless readSource returns -4 with a sample that is not end of stream. Any
      // unread samples wait for the next render call.
      if (readSource(formatHolder, sampleBuffer, false) != -4
          || sampleBuffer.isEndOfStream()) {
        return;
      }
      sampleBuffer.flip();
      lastSampleTimeUs = sampleBuffer.timeUs;

      if (listener != null) {
        ByteBuffer sampleData = sampleBuffer.data;
        MediaUtil.prepareBuffer(sampleData);
        // Only 16-byte payloads are parsed: 4 leading bytes and then three 4-byte values. Samples
        // of any other size are dropped without notice.
        float[] rotation = sampleData.remaining() == 16 ? parseMetadata(sampleData) : null;
        if (rotation != null) {
          listener.onCameraMotion(lastSampleTimeUs - streamOffsetUs, rotation);
        }
      }
    }
  }

  @Override
  public void onDisabled() {
    lastSampleTimeUs = 0;
    if (listener != null) {
      listener.onReset();
    }
  }

  @Override
  public void onPositionReset(long positionUs, boolean joining) {
    lastSampleTimeUs = 0;
    if (listener != null) {
      listener.onReset();
    }
  }

  @Override
  public void onStreamChanged(Format[] formats, long offsetUs) {
    this.streamOffsetUs = offsetUs;
  }

  private float[] parseMetadata(ByteBuffer data) {
    byte[] bytes = data.array();
    int limit = data.limit();
    scratch.reset(bytes, limit);
    // The arrayOffset is added because the reader indexes the backing array directly. The 4
    // leading bytes are then skipped so the reader lands on the first value.
    scratch.skip(4 + data.arrayOffset());
    float[] results = new float[3];
    for (int i = 0; i < 3; i++) {
      // Each int read is reinterpreted as IEEE 754 float bits, not converted numerically.
      results[i] = Float.intBitsToFloat(scratch.readInt());
    }
    return results;
  }
}
