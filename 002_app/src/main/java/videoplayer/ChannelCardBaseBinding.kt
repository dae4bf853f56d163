/*
 * Plays a queue of videos on ExoPlayer for the MainPlayer service, one entry at a time.
 * handleIntent stores the queue and its start index and calls load, which fetches that entry's
 * StreamInfo; the result reaches play(info), which picks a url, prepares ExoPlayer and starts it.
 * Every play, pause, repeat change and end of playback updates the notification, and playbackState
 * follows these changes. A lifecycle callback registered at construction decides what happens when
 * the app leaves the foreground, and destroy removes that callback and releases the player and
 * session.
 */
package videoplayer

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.Color
import android.support.v4.media.session.MediaSessionCompat
import androidx.preference.PreferenceManager
import app.databinding6.BackgroundPlayInfo
import app.history3.WatchHistory
import app.lifecycle.ActivityTracker
import app.player.notification.PlayerNotificationManager
import app.player.service.AudioFocusManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import io.reactivex.disposables.Disposable
import logging.Logger
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import org.schabi.newpipe.player.MainPlayer
import playqueue.PlayQueue

/**
 * The player of the MainPlayer service: it loads each queued video's streams (the detail's
 * analysis, through WatchHistory), hands ExoPlayer the stream to play (audio only for the
 * background player), holds the audio focus while playing and keeps the player notification
 * up to date. When the app goes to the background a video goes on playing only while background
 * play is on (BackgroundPlayInfo); the background player always goes on.
 */
class ChannelCardBaseBinding(val service: MainPlayer) : PlayerBase(service), Player.Listener {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val mediaSession = MediaSessionCompat(context, "MainPlayer")
    /**
     * simpleExoPlayer comes from PlayerBase, whose constructor has already run, so it exists when
     * this initializer runs.
     */
    val audioFocus = AudioFocusManager(context, simpleExoPlayer)

    var playQueue: PlayQueue? = null
    var streamInfo: StreamInfo? = null
    /**
     * Takes PlayerBase's STATE_ constants: PREFLIGHT until the first load, BLOCKED while a fetch
     * runs, then PLAYING, PAUSED or COMPLETED.
     */
    var playbackState = STATE_PREFLIGHT

    /** The url ExoPlayer was last handed. */
    var streamUrl: String? = null
        private set

    /**
     * Position in playQueue.urls. The queue's own index is read only in handleIntent, so later
     * moves change this field and leave the queue unchanged.
     */
    private var index = 0
    private var loading: Disposable? = null
    private var thumbnail: Bitmap? = null

    private val appVisibility = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // Any activity starting means the app is in the foreground again, so the
            // background-playing flag is cleared.
            VideoDetailFragment.backgroundPlaying = false
        }

        override fun onActivityStopped(activity: Activity) {
            // A stop caused by rotation is ignored. Only a stop that leaves the tracker with no
            // resumed activity counts as going to the background.
            if (!activity.isChangingConfigurations && ActivityTracker.resumedActivities.isEmpty()) onAppBackground()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    init {
        simpleExoPlayer.addListener(this)
        service.application.registerActivityLifecycleCallbacks(appVisibility)
    }

    private fun onAppBackground() {
        // A paused player needs nothing. A playing one keeps going (and sets the flag) if it is
        // the audio player or background play is on; otherwise it is paused.
        if (!isPlaying()) return
        if (isBackgroundPlayer() || BackgroundPlayInfo.service.isPlaying) {
            VideoDetailFragment.backgroundPlaying = true
        } else {
            pause()
        }
    }

    /** Plays the queue from its index, as the given kind of player. */
    fun handleIntent(queue: PlayQueue, type: MainPlayer.PlayerType) {
        playerType = type
        playQueue = queue
        index = queue.index
        load()
    }

    private fun load() {
        // If the queue is null or the index is out of range, nothing happens and the current fetch
        // and state stay as they are.
        val url = playQueue?.urls?.getOrNull(index) ?: return
        // Cancels the previous entry's fetch so a late result cannot call play with the wrong
        // video.
        loading?.dispose()
        playbackState = STATE_BLOCKED
        streamInfo = null
        loading = WatchHistory.fetchInfo(url).subscribe({ play(it) }, { Logger.error(it) })
        PlayerNotificationManager.getInstance().startForegroundNotification(this, service)
    }

    private fun play(info: StreamInfo) {
        streamInfo = info
        val audio = info.audioStreams?.firstOrNull()?.url
        val video = info.videoStreams?.firstOrNull { !it.isVideoOnly }?.url
        // The audio player prefers audio and falls back to a muxed video; the others do the
        // opposite. With audio A and muxed V: AUDIO → A, VIDEO or POPUP → V. With neither stream
        // the method returns, state stays BLOCKED.
        val url = (if (isBackgroundPlayer()) audio ?: video else video ?: audio) ?: return
        streamUrl = url
        simpleExoPlayer.setMediaItem(MediaItem.fromUri(url))
        simpleExoPlayer.prepare()
        play()
    }

    fun play() {
        audioFocus.requestFocus()
        simpleExoPlayer.playWhenReady = true
        playbackState = STATE_PLAYING
        PlayerNotificationManager.getInstance().updateNotification(this, false)
    }

    fun pause() {
        simpleExoPlayer.playWhenReady = false
        playbackState = STATE_PAUSED
        PlayerNotificationManager.getInstance().updateNotification(this, false)
    }

    fun playPause() = if (isPlaying()) pause() else play()

    fun playNext() = moveTo(index + 1)

    fun playPrevious() = moveTo(index - 1)

    private fun moveTo(newIndex: Int) {
        // Moves outside the queue are ignored: at index 0, playPrevious asks for -1 and does
        // nothing. An empty or null queue ignores every move.
        if (newIndex !in 0 until (playQueue?.size() ?: 0)) return
        index = newIndex
        load()
    }

    /**
     * The position is clamped at zero: at 3000 ms, seekBy(-10000) seeks to 0.
     */
    fun seekBy(millis: Long) = simpleExoPlayer.seekTo(maxOf(0L, simpleExoPlayer.currentPosition + millis))

    /** Off, then all, then one, as the repeat button goes round. */
    fun cycleRepeatMode() {
        // With off=0, one=1 and all=2: 0→2, 2→1, 1→0.
        simpleExoPlayer.repeatMode = (simpleExoPlayer.repeatMode + 2) % 3
        PlayerNotificationManager.getInstance().updateNotification(this, false)
    }

    fun title(): String = streamInfo?.name ?: ""

    /** The video's picture for the notification: a plain square until a picture is loaded. */
    fun getThumbnail(): Bitmap = thumbnail ?: Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).also {
        it.eraseColor(Color.DKGRAY)
        thumbnail = it
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            playbackState = STATE_COMPLETED
            PlayerNotificationManager.getInstance().updateNotification(this, false)
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Logger.error(error)
    }

    fun destroy() {
        // Cancelling the fetch first stops a late result from calling play on the released player.
        // Removing the callbacks stops background events from reaching it.
        loading?.dispose()
        service.application.unregisterActivityLifecycleCallbacks(appVisibility)
        simpleExoPlayer.removeListener(this)
        simpleExoPlayer.release()
        mediaSession.release()
    }
}
