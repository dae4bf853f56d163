/*
 * Controls the running player service through a local binding: it binds in onCreate, keeps the
 * service once connected and unbinds in onDestroy. Every button goes through the service's player
 * and then redraws the title, channel and play/pause icon from it, so the page shows the player's
 * state after each tap.
 */
package org.schabi.newpipe.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import free.pure.youtube.advanced.tuber.R

/**
 * The background player's page, opened from its notification: the playing video's title and
 * channel, with play/pause, next and close, on the MainPlayer service it binds to.
 */
class BackgroundPlayerActivity : AppCompatActivity() {
    /**
     * Null until the binding connects and again after the service goes; taps in that time reach no
     * player.
     */
    private var service: MainPlayer? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The cast holds because the service returns its own PlayerBinder; the page's first
            // draw happens here.
            service = (binder as MainPlayer.PlayerBinder).getMainPlayer()
            refresh()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_player)
        requireViewById<ImageButton>(R.id.background_player_play_pause).setOnClickListener {
            service?.player?.playPause()
            refresh()
        }
        requireViewById<ImageButton>(R.id.background_player_next).setOnClickListener {
            service?.player?.playNext()
            refresh()
        }
        requireViewById<ImageButton>(R.id.background_player_close).setOnClickListener {
            // Stops the service and leaves the page.
            service?.close()
            finish()
        }
        // BIND_AUTO_CREATE creates the service if none runs; the matching unbind is in onDestroy.
        bindService(Intent(this, MainPlayer::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    private fun refresh() {
        val player = service?.player ?: return
        requireViewById<TextView>(R.id.background_player_title).text = player.title()
        requireViewById<TextView>(R.id.background_player_channel).text = player.streamInfo?.uploaderName
        requireViewById<ImageButton>(R.id.background_player_play_pause)
            .setImageResource(if (player.isPlaying()) R.drawable.bn else R.drawable.bo)
    }

    override fun onDestroy() {
        unbindService(connection)
        super.onDestroy()
    }
}
