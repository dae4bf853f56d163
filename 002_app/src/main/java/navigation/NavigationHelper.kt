package navigation

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import org.schabi.newpipe.player.MainPlayer
import playqueue.PlayQueue

/**
 * Starts the pages' play buttons' player: the main (video) player on a queue.
 */
object NavigationHelper {
    /**
     * Plays the queue on the main player; from names the page the play came from.
     */
    @JvmStatic
    fun playOnMainPlayer(context: Context, playQueue: PlayQueue, resumePlayback: Boolean, from: String) {
        val intent = Intent(context, MainPlayer::class.java)
            .putExtra(MainPlayer.PLAYER_TYPE, MainPlayer.PlayerType.VIDEO.ordinal)
            .putExtra(MainPlayer.RESUME_PLAYBACK, resumePlayback)
            .putExtra(MainPlayer.PLAY_QUEUE_KEY, Gson().toJson(playQueue))
            .putExtra("from", from)
        context.startService(intent)
    }
}
