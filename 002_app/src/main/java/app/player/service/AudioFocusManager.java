/*
 * Ties an ExoPlayer instance to Android audio focus. The constructor registers the object as the
 * player's analytics listener. On Android O and later it also prepares a focus request that
 * accepts delayed gain and pauses when ducked. requestFocus asks the AudioManager for focus, using
 * that request on newer releases and the stream-based call on older ones. Focus changes reach
 * onAudioFocusChange: a gain fades the volume back in and may resume, a duckable loss lowers the
 * volume, and other losses pause. When the player's audio session id changes, the new id is
 * broadcast so audio effect controls can open a session for it.
 */
package app.player.service;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

import unnamed.AntiLog;

/**
 * Handles audio focus for the player. Of the analytics callbacks, only onAudioSessionIdChanged does
 * more than the listener's defaults.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener, AnalyticsListener {

    /**
     * Computed once when the class loads. It decides both whether focusRequest is built and which
     * requestAudioFocus overload is used.
     */
    public static final boolean isOreoOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    public final SimpleExoPlayer player;

    public final Context context;

    public final AudioManager audioManager;

    /**
     * Null below Android O. requestFocus reads it only on the O-and-later branch, so the null is
     * never passed to the AudioManager.
     */
    public final AudioFocusRequest focusRequest;

    public AudioFocusManager(Context context, SimpleExoPlayer player) {
        this.player = player;
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // From construction on, this instance receives the player's analytics callbacks, including
        // onAudioSessionIdChanged.
        player.addAnalyticsListener(this);
        if (isOreoOrLater) {
            // Requests full focus. setWillPauseWhenDucked(true) tells the system this listener
            // handles duck events itself, which onAudioFocusChange does by lowering volume.
            // setAcceptsDelayedFocusGain(true) lets a delayed grant arrive later through this
            // listener.
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();
        } else {
            focusRequest = null;
        }
    }

    /**
     * The result code of requestAudioFocus is not passed back to the caller; this method only
     * issues the request.
     */
    public void requestFocus() {
        if (isOreoOrLater) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            // Before O, focus is requested for the music stream with this object as the listener,
            // so later changes reach onAudioFocusChange just as on newer releases.
            audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * This and the following overrides keep the listener's default behaviour.
     */
    @Override
    public void onSeekStarted(EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    @Override
    public void onVolumeChanged(EventTime eventTime, float volume) {
        AnalyticsListener.super.onVolumeChanged(eventTime, volume);
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {
        AnalyticsListener.super.onTimelineChanged(eventTime, reason);
    }

    @Override
    public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime, width, height);
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, int width, int height, int rotationDegrees, float pixelRatio) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, width, height, rotationDegrees, pixelRatio);
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedMs) {
        AnalyticsListener.super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedMs);
    }

    @Override
    public void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
        AnalyticsListener.super.onDecoderInputFormatChanged(eventTime, trackType, format);
    }

    @Override
    public void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
        AnalyticsListener.super.onDecoderInitialized(eventTime, trackType, decoderName, initializationDurationMs);
    }

    @Override
    public void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters counters) {
        AnalyticsListener.super.onDecoderEnabled(eventTime, trackType, counters);
    }

    public void onRenderedFirstFrame(EventTime eventTime, Surface surface) {
    }

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime, metadata);
    }

    @Override
    public void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        AnalyticsListener.super.onTracksChanged(eventTime, trackGroups, trackSelections);
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception error) {
        AnalyticsListener.super.onDrmSessionManagerError(eventTime, error);
    }

    @Override
    public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
        AnalyticsListener.super.onPlayerError(eventTime, error);
    }

    @Override
    public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onLoadingChanged(eventTime, isLoading);
    }

    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        AnalyticsListener.super.onPlayerStateChanged(eventTime, playWhenReady, playbackState);
    }

    @Override
    public void onSeekProcessed(EventTime eventTime) {
        AnalyticsListener.super.onSeekProcessed(eventTime);
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, reason);
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        AnalyticsListener.super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
    }

    @Override
    public void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters counters) {
        AnalyticsListener.super.onDecoderDisabled(eventTime, trackType, counters);
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    @Override
    public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime, shuffleModeEnabled);
    }

    public void onMediaPeriodCreated(EventTime eventTime) {
    }

    @Override
    public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime, repeatMode);
    }

    @Override
    public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        AnalyticsListener.super.onIsPlayingChanged(eventTime, isPlaying);
    }

    public void onMediaPeriodReleased(EventTime eventTime) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int reason) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, reason);
    }

    public void onReadingStarted(EventTime eventTime) {
    }

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        // Runs on each session id change, before the new id is announced.
        AudioUtils.ensureAudioSession();
        // ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION carries the session id and this app's package,
        // so an effects app listening for it can attach to the player's audio output.
        Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysLoaded(eventTime);
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRestored(eventTime);
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRemoved(eventTime);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        String message = "onAudioFocusChange() called with: focusChange = [" + focusChange + "]";
        AntiLog.KillLog();
        // Only four focus codes act. Any other code, including gain variants other than
        // AUDIOFOCUS_GAIN, falls to default and changes nothing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                AntiLog.KillLog();
                // Gain restores volume with a fade. The volume drops to 0.2 at once, then the
                // animator raises it to 1.0 over 1500 ms. With the default accelerate-decelerate
                // interpolator, halfway through it is about 0.2 + 0.5 × 0.8 = 0.6.
                float volume = .2f;
                player.setVolume(volume);
                ValueAnimator animator = new ValueAnimator();
                animator.setFloatValues(volume, 1.0f);
                animator.setDuration(1500L);
                // The listener pins the volume to 0.2 at start and to 1.0 on end or cancel, so an
                // interrupted fade still leaves full volume.
                animator.addListener(new FadeAnimatorListener(this, volume, 1.0f));
                // Each animation frame writes the animated float straight to the player volume.
                animator.addUpdateListener(animation -> player.setVolume((Float) animation.getAnimatedValue()));
                animator.start();

                // Playback resumes only if AudioUtils reports audio as enabled for this context.
                // The fade runs either way.
                if (AudioUtils.isAudioEnabled(context)) {
                    player.setPlayWhenReady(true);
                }
                break;
            }
            // A duckable loss keeps playing at 0.2 volume. The volume rises again only when a
            // later AUDIOFOCUS_GAIN starts the fade.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                AntiLog.KillLog();
                player.setVolume(.2f);
                break;
            // Transient and permanent loss both pause by clearing playWhenReady. Neither changes
            // the volume; the next gain resets it through the fade.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                AntiLog.KillLog();
                player.setPlayWhenReady(false);
                break;
            default:
                break;
        }
    }
}
