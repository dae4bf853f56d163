package org.schabi.newpipe.player

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.gson.Gson
import playqueue.PlayQueue

/**
 * The player service the pages start with a queue; it keeps the queue it was last given and ends
 * when it is started without one.
 */
class MainPlayer : Service() {
    enum class PlayerType { VIDEO, AUDIO, POPUP }

    var playQueue: PlayQueue? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val json = intent?.getStringExtra(PLAY_QUEUE_KEY)
        playQueue = json?.let { Gson().fromJson(it, PlayQueue::class.java) }
        if (playQueue == null) stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val PLAYER_TYPE = "player_type"
        const val RESUME_PLAYBACK = "resume_playback"
        const val PLAY_QUEUE_KEY = "play_queue_key"

        private var instance: MainPlayer? = null

        /** The running player service, null while none runs. */
        fun getInstance(): MainPlayer? = instance
    }
}
