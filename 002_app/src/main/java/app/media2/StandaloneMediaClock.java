package app.media2;

import app.media.MediaSessionHolder;
import app.media.PlaybackParameters;

/**
 * A {@link MediaClock} whose position advances with real time based on the playback parameters when
 * started.
 */
public final class StandaloneMediaClock implements MediaClock {

    /**
     * Position is baseUs plus the real time elapsed since startTimeMs, scaled by the playback
     * speed.
     */
    public final Clock clock;

    public PlaybackParameters playbackParameters;
    public boolean started;
    public long baseUs;
    public long startTimeMs;

    /**
     * Creates a new standalone media clock using the given {@link Clock} implementation.
     *
     * @param clock A {@link Clock}.
     */
    public StandaloneMediaClock(Clock clock) {
        this.clock = clock;
        playbackParameters = PlaybackParameters.DEFAULT;
    }

    /** Starts the clock. Does nothing if the clock is already started. */
    public void start() {
        // Calling start again keeps the original start time, so no elapsed time is lost.
        if (!started) {
            startTimeMs = clock.getElapsedRealtime();
            started = true;
        }
    }

    /** Resets the position to the given value in microseconds. */
    public void resetPosition(long positionUs) {
        baseUs = positionUs;
        if (started) {
            // Restarts the elapsed count so time before the reset is not added on top of the new
            // base.
            startTimeMs = clock.getElapsedRealtime();
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (started) {
            // Store the current position as the new base, in case the playback speed changes.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public long getPositionUs() {
        long positionUs = baseUs;
        // Before start, only baseUs is reported.
        if (started) {
            long elapsedSinceStartMs = clock.getElapsedRealtime() - startTimeMs;
            if (playbackParameters.speed == 1.0f) {
                positionUs += MediaSessionHolder.scaleLargeTimestamp(elapsedSinceStartMs);
            } else {
                // Other speeds scale elapsed milliseconds by scaledUsPerMs.
                positionUs += playbackParameters.scaledUsPerMs * elapsedSinceStartMs;
            }
        }
        return positionUs;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }
}
