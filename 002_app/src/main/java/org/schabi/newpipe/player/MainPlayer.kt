/*
 * Runs playback as a started and bound service: onCreate records the running instance and
 * registers one receiver for the notification's actions and for the screen turning off. Each start
 * reads a queue serialized with Gson under PLAY_QUEUE_KEY. The first such start makes the player
 * and hands it the queue and player type, and later starts reuse that same player. Broadcasts and
 * binders act on that player; onDestroy removes the notification, the receiver and the player, and
 * clears the recorded instance.
 */
package org.schabi.newpipe.player

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import app.databinding6.BackgroundPlayInfo
import app.player.notification.PlayerNotificationManager
import com.google.gson.Gson
import com.ixvonex.module.play_background_impl.lock_screen.LockScreenActivity
import org.schabi.newpipe.player.background.guide_dialog.LockScreenRemindingActivity
import playqueue.PlayQueue
import videoplayer.ChannelCardBaseBinding

/**
 * The player service the pages start with a queue: its player plays the queue and posts the
 * player notification, whose buttons come back here as broadcasts. Started without a queue it
 * ends.
 */
class MainPlayer : Service() {
    enum class PlayerType { VIDEO, AUDIO, POPUP }

    /**
     * The queue of the latest start; a start without one sets it to null while an existing player
     * keeps playing.
     */
    var playQueue: PlayQueue? = null

    @JvmField
    var player: ChannelCardBaseBinding? = null

    private val actions = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive before the first queue has made a player are dropped.
            val player = player ?: return
            when (intent.action) {
                ACTION_PLAY_PAUSE -> player.playPause()
                ACTION_PLAY_NEXT -> player.playNext()
                ACTION_PLAY_PREVIOUS -> player.playPrevious()
                // SEEK_MILLIS is 10_000, so each press moves the position ten seconds forward or
                // back.
                ACTION_FAST_FORWARD -> player.seekBy(SEEK_MILLIS)
                ACTION_FAST_REWIND -> player.seekBy(-SEEK_MILLIS)
                ACTION_REPEAT -> player.cycleRepeatMode()
                ACTION_CLOSE -> close()
                Intent.ACTION_SCREEN_OFF -> onScreenOff(player)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        val filter = IntentFilter()
        listOf(ACTION_PLAY_PAUSE, ACTION_PLAY_NEXT, ACTION_PLAY_PREVIOUS, ACTION_FAST_FORWARD, ACTION_FAST_REWIND,
            ACTION_REPEAT, ACTION_CLOSE, Intent.ACTION_SCREEN_OFF).forEach(filter::addAction)
        // On Android 13 and later the receiver is registered as not exported, so only the app
        // itself and the system can deliver to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actions, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(actions, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val json = intent?.getStringExtra(PLAY_QUEUE_KEY)
        // A missing extra, or a null intent, gives a null queue.
        playQueue = json?.let { Gson().fromJson(it, PlayQueue::class.java) }
        val queue = playQueue
        if (queue == null) {
            // Without a queue and without a player the service has nothing to do and stops; with a
            // player it keeps running.
            if (player == null) stopSelf(startId)
            return START_NOT_STICKY
        }
        // The type travels as an ordinal, defaulting to VIDEO: an extra of 1 gives AUDIO, 2 gives
        // POPUP.
        val type = PlayerType.values()[intent!!.getIntExtra(PLAYER_TYPE, PlayerType.VIDEO.ordinal)]
        (player ?: ChannelCardBaseBinding(this).also { player = it }).handleIntent(queue, type)
        // START_NOT_STICKY keeps the system from restarting the service after killing it.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = PlayerBinder(this)

    /**
     * With the screen locked while playing, background play in its lock-screen mode
     * (BackgroundPlayInfo) brings the lock-screen player page over the lock screen for the
     * background player, and for a video the lock-screen reminder, which offers to go on in the
     * background player.
     */
    private fun onScreenOff(player: ChannelCardBaseBinding) {
        // A paused player leaves the lock screen alone.
        if (!player.isPlaying()) return
        if (BackgroundPlayInfo.service.stopReason != BackgroundPlayInfo.PlayState.LOCK_SCREEN) return
        val page = if (player.isBackgroundPlayer()) LockScreenActivity::class.java else LockScreenRemindingActivity::class.java
        // FLAG_ACTIVITY_NEW_TASK lets a service start an activity; the current queue goes along as
        // JSON under the same key the service reads.
        startActivity(Intent(this, page)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(PLAY_QUEUE_KEY, Gson().toJson(player.playQueue)))
    }

    /** Ends playing: the notification goes and the service stops. */
    fun close() {
        // The notification, receiver and player are torn down in onDestroy, which the stop leads
        // to.
        stopSelf()
    }

    override fun onDestroy() {
        // Cleared only if it still names this service, so a newer service's entry is not wiped.
        if (instance === this) instance = null
        PlayerNotificationManager.getInstance().stopNotification(this)
        unregisterReceiver(actions)
        // The player is destroyed after the receiver is unregistered, so no late broadcast reaches
        // it.
        player?.destroy()
        player = null
        super.onDestroy()
    }

    /**
     * Returns the service object itself, which clients in the same process cast to and call
     * directly.
     */
    class PlayerBinder(private val mainPlayer: MainPlayer) : Binder() {
        fun getMainPlayer(): MainPlayer = mainPlayer
    }

    companion object {
        const val PLAYER_TYPE = "player_type"
        const val RESUME_PLAYBACK = "resume_playback"
        const val PLAY_QUEUE_KEY = "play_queue_key"

        const val ACTION_PLAY_PAUSE = "org.schabi.newpipe.player.MainPlayer.PLAY_PAUSE"
        const val ACTION_PLAY_NEXT = "org.schabi.newpipe.player.MainPlayer.ACTION_PLAY_NEXT"
        const val ACTION_PLAY_PREVIOUS = "org.schabi.newpipe.player.MainPlayer.ACTION_PLAY_PREVIOUS"
        const val ACTION_FAST_FORWARD = "org.schabi.newpipe.player.MainPlayer.ACTION_FAST_FORWARD"
        const val ACTION_FAST_REWIND = "org.schabi.newpipe.player.MainPlayer.ACTION_FAST_REWIND"
        const val ACTION_REPEAT = "org.schabi.newpipe.player.MainPlayer.REPEAT"
        const val ACTION_CLOSE = "org.schabi.newpipe.player.MainPlayer.CLOSE"
        private const val SEEK_MILLIS = 10_000L

        /**
         * Set in onCreate and cleared in onDestroy.
         */
        private var instance: MainPlayer? = null

        /** The running player service, null while none runs. */
        fun getInstance(): MainPlayer? = instance
    }
}
