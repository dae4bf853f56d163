package app.cameramotion;

/** A listener for camera motion. */
public interface CameraMotionListener {

  /**
   * Called when camera motion was extracted from a sample.
   *
   * @param timeUs The sample time, relative to the stream offset.
   * @param rotation The three float values read from the sample.
   */
  void onCameraMotion(long timeUs, float[] rotation);

  /**
   * Called when the camera motion renderer is reset.
   */
  void onReset();
}
