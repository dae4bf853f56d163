package videoplayer

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import org.schabi.newpipe.player.MainPlayer

/**
 * The ExoPlayer a MainPlayer service plays on, and the kind of player it is (video, background
 * audio or popup).
 */
open class PlayerBase(val context: Context) {
    @JvmField
    var playerType: MainPlayer.PlayerType = MainPlayer.PlayerType.VIDEO

    @JvmField
    val simpleExoPlayer: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()

    fun isBackgroundPlayer(): Boolean = playerType == MainPlayer.PlayerType.AUDIO

    fun isPopupPlayer(): Boolean = playerType == MainPlayer.PlayerType.POPUP

    /** Playing, or about to play once loaded. */
    fun isPlaying(): Boolean = simpleExoPlayer.playWhenReady

    fun repeatMode(): Int = simpleExoPlayer.repeatMode

    companion object {
        const val STATE_PREFLIGHT = -1
        const val STATE_BLOCKED = 123
        const val STATE_PLAYING = 124
        const val STATE_BUFFERING = 125
        const val STATE_PAUSED = 126
        const val STATE_COMPLETED = 128
    }
}
