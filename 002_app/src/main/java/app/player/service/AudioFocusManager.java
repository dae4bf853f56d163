package app.player.service;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.view.Surface;

import analytics.AnalyticsDefaults;
import analytics.AnalyticsListener;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import decoder.DecoderCounters;

import java.io.IOException;

import playercore.PlaybackError;
import playercore.PlaybackParameters;
import playercore.PlayerController;

import source.MediaSourceEvents;

import trackselection.TrackSelectionInfo;

import unnamed.AntiLog;

/**
 * Handles audio focus for the player. Of the analytics callbacks, only onAudioSessionId does more
 * than forward to AnalyticsDefaults.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener, AnalyticsListener {

    /**
     * AudioFocusRequest exists only from API 26; older releases use the stream-based request.
     */
    public static final boolean isOreoOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    public final PlayerController player;

    public final Context context;

    public final AudioManager audioManager;

    public final AudioFocusRequest focusRequest;

    public AudioFocusManager(Context context, PlayerController player) {
        this.player = player;
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Initialized before its analyticsCollector is used.
        player.ensureInitialized();
        // This class never removes itself from the listener list.
        player.analyticsCollector.listeners.add(this);
        if (isOreoOrLater) {
            // With setWillPauseWhenDucked(true) the system does not lower the volume itself.
            // Ducking arrives as AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK and is handled below.
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this)
                    .build();
        } else {
            // Null below O, where requestFocus never reads it.
            focusRequest = null;
        }
    }

    public void requestFocus() {
        if (isOreoOrLater) {
            // The result is ignored. A delayed grant arrives later as AUDIOFOCUS_GAIN in
            // onAudioFocusChange.
            audioManager.requestAudioFocus(focusRequest);
        } else {
            // Pre-O request for the music stream with permanent gain; focus changes come to this
            // instance.
            audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * This and the following overrides delegate to AnalyticsDefaults and keep its behaviour.
     */
    @Override
    public void onSeekStarted(EventTime eventTime) {
        AnalyticsDefaults.onSeekStarted(this, eventTime);
    }

    @Override
    public void onVolumeChanged(EventTime eventTime, float volume) {
        AnalyticsDefaults.onVolumeChanged(this, eventTime, volume);
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {
        AnalyticsDefaults.onTimelineChanged(this, eventTime, reason);
    }

    @Override
    public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
        AnalyticsDefaults.onSurfaceSizeChanged(this, eventTime, width, height);
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, int width, int height, int rotationDegrees, float pixelRatio) {
        AnalyticsDefaults.onVideoSizeChanged(this, eventTime, width, height, rotationDegrees, pixelRatio);
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        AnalyticsDefaults.onDroppedVideoFrames(this, eventTime, droppedFrames, elapsedMs);
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedMs) {
        AnalyticsDefaults.onAudioUnderrun(this, eventTime, bufferSize, bufferSizeMs, elapsedMs);
    }

    @Override
    public void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
        AnalyticsDefaults.onDecoderInputFormatChanged(this, eventTime, trackType, format);
    }

    @Override
    public void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
        AnalyticsDefaults.onDecoderInitialized(this, eventTime, trackType, decoderName, initializationDurationMs);
    }

    @Override
    public void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters counters) {
        AnalyticsDefaults.onDecoderEnabled(this, eventTime, trackType, counters);
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Surface surface) {
        AnalyticsDefaults.onRenderedFirstFrame(this, eventTime, surface);
    }

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        AnalyticsDefaults.onMetadata(this, eventTime, metadata);
    }

    @Override
    public void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionInfo trackSelections) {
        AnalyticsDefaults.onTracksChanged(this, eventTime, trackGroups, trackSelections);
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception error) {
        AnalyticsDefaults.onDrmSessionManagerError(this, eventTime, error);
    }

    @Override
    public void onLoadStarted(EventTime eventTime, MediaSourceEvents.LoadEventInfo loadEventInfo, MediaSourceEvents.MediaLoadData mediaLoadData) {
        AnalyticsDefaults.onLoadStarted(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadError(EventTime eventTime, MediaSourceEvents.LoadEventInfo loadEventInfo, MediaSourceEvents.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        AnalyticsDefaults.onLoadError(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaSourceEvents.MediaLoadData mediaLoadData) {
        AnalyticsDefaults.onDownstreamFormatChanged(this, eventTime, mediaLoadData);
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        AnalyticsDefaults.onPlaybackParametersChanged(this, eventTime, playbackParameters);
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackError error) {
        AnalyticsDefaults.onPlayerError(this, eventTime, error);
    }

    @Override
    public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
        AnalyticsDefaults.onLoadingChanged(this, eventTime, isLoading);
    }

    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        AnalyticsDefaults.onPlayerStateChanged(this, eventTime, playWhenReady, playbackState);
    }

    @Override
    public void onSeekProcessed(EventTime eventTime) {
        AnalyticsDefaults.onSeekProcessed(this, eventTime);
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, int reason) {
        AnalyticsDefaults.onPositionDiscontinuity(this, eventTime, reason);
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        AnalyticsDefaults.onBandwidthEstimate(this, eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
    }

    @Override
    public void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters counters) {
        AnalyticsDefaults.onDecoderDisabled(this, eventTime, trackType, counters);
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, MediaSourceEvents.LoadEventInfo loadEventInfo, MediaSourceEvents.MediaLoadData mediaLoadData) {
        AnalyticsDefaults.onLoadCompleted(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onUpstreamDiscarded(EventTime eventTime, MediaSourceEvents.MediaLoadData mediaLoadData) {
        AnalyticsDefaults.onUpstreamDiscarded(this, eventTime, mediaLoadData);
    }

    @Override
    public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
        AnalyticsDefaults.onShuffleModeChanged(this, eventTime, shuffleModeEnabled);
    }

    @Override
    public void onMediaPeriodCreated(EventTime eventTime) {
        AnalyticsDefaults.onMediaPeriodCreated(this, eventTime);
    }

    @Override
    public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
        AnalyticsDefaults.onRepeatModeChanged(this, eventTime, repeatMode);
    }

    @Override
    public void onLoadCanceled(EventTime eventTime, MediaSourceEvents.LoadEventInfo loadEventInfo, MediaSourceEvents.MediaLoadData mediaLoadData) {
        AnalyticsDefaults.onLoadCanceled(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        AnalyticsDefaults.onIsPlayingChanged(this, eventTime, isPlaying);
    }

    @Override
    public void onMediaPeriodReleased(EventTime eventTime) {
        AnalyticsDefaults.onMediaPeriodReleased(this, eventTime);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int reason) {
        AnalyticsDefaults.onPlaybackSuppressionReasonChanged(this, eventTime, reason);
    }

    @Override
    public void onReadingStarted(EventTime eventTime) {
        AnalyticsDefaults.onReadingStarted(this, eventTime);
    }

    @Override
    public void onAudioSessionId(EventTime eventTime, int audioSessionId) {
        // Opens an audio-effect control session for the new session id so effect apps can attach.
        // The broadcast carries the session id and this package's name.
        AudioUtils.ensureAudioSession();
        Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
        AnalyticsDefaults.onDrmKeysLoaded(this, eventTime);
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime) {
        AnalyticsDefaults.onDrmSessionAcquired(this, eventTime);
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
        AnalyticsDefaults.onDrmKeysRestored(this, eventTime);
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
        AnalyticsDefaults.onDrmKeysRemoved(this, eventTime);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        String message = "onAudioFocusChange() called with: focusChange = [" + focusChange + "]";
        AntiLog.KillLog();
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                AntiLog.KillLog();
                // On regaining focus the volume drops to 0.2 and then fades to 1.0 over 1.5 s.
                float volume = .2f;
                player.setVolume(volume);
                ValueAnimator animator = new ValueAnimator();
                animator.setFloatValues(volume, 1.0f);
                animator.setDuration(1500L);
                // The listener sets the start and end values, so even a cancelled fade ends at
                // full volume.
                animator.addListener(new FadeAnimatorListener(this, volume, 1.0f));
                // Applies each animated value; at 750 ms it is 0.6, halfway between 0.2 and 1.0.
                animator.addUpdateListener(animation -> player.setVolume((Float) animation.getAnimatedValue()));
                animator.start();

                // Playback resumes only when audio is enabled; the fade runs either way.
                if (AudioUtils.isAudioEnabled(context)) {
                    player.setPlayWhenReady(true);
                }
                break;
            }
            // Ducks to 0.2 without pausing. The next gain restores full volume through the fade.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                AntiLog.KillLog();
                player.setVolume(.2f);
                break;
            // Both transient and permanent loss pause playback; only a later gain resumes it.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                AntiLog.KillLog();
                player.setPlayWhenReady(false);
                break;
            // Other focus changes, such as transient gains, are ignored.
            default:
                break;
        }
    }
}
