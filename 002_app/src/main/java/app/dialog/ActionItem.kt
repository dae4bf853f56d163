package app.dialog

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.tracking2.ShareLinkSender
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import free.pure.youtube.advanced.tuber.R
import navigation.ChannelOpener
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.player.MainPlayer
import playlist.nav.IPlaylistComponent
import playqueue.PlayQueue

/**
 * The entries of a video's actions dialog: each its label and what it does unless the dialog gives
 * it a custom action.
 */
enum class ActionItem(val resource: Int, val defaultAction: CustomAction) {
    enqueue(R.string.action_enqueue, CustomAction { context, item, transmit ->
        val queue = MainPlayer.getInstance()?.playQueue
        ChannelOpener.openBackground(context!!, PlayQueue(queue?.urls.orEmpty() + item!!.url, queue?.index ?: 0), true, transmit)
    }),
    start_here_on_background(R.string.action_background, CustomAction { context, item, transmit ->
        ChannelOpener.openBackground(context!!, PlayQueue(listOf(item!!.url)), false, transmit)
    }),
    start_here_on_popup(R.string.action_popup, CustomAction { context, item, transmit ->
        context!!.startService(
            Intent(context, MainPlayer::class.java)
                .putExtra(MainPlayer.PLAYER_TYPE, MainPlayer.PlayerType.POPUP.ordinal)
                .putExtra(MainPlayer.PLAY_QUEUE_KEY, com.google.gson.Gson().toJson(PlayQueue(listOf(item!!.url))))
                .putExtra("data_buried_point_params", transmit)
        )
    }),
    append_playlist(R.string.action_append_playlist, CustomAction { context, item, _ ->
        IPlaylistComponent.showShareDialog(item!!.url, (context as FragmentActivity).supportFragmentManager)
    }),
    append_watch_later(R.string.action_append_watch_later, CustomAction { _, _, _ -> }),
    remove_watch_later(R.string.action_remove_watch_later, CustomAction { _, _, _ -> }),
    share(R.string.action_share, CustomAction { _, item, transmit ->
        ShareLinkSender.shareLink(item!!.name, item.url, transmit!!)
    }),
    delete(R.string.action_delete, CustomAction { _, _, _ -> });

    /** Set by the dialog for this showing; it runs in place of the default action. */
    var customAction: CustomAction? = null

    fun interface CustomAction : java.io.Serializable {
        fun perform(context: Context?, item: StreamInfoItem?, tracker: ILanvoTixTransmit?)
    }

    companion object {
        /** The entries of the dialog showing now, in its order. */
        var enabledActions: Array<ActionItem> = emptyArray()

        /** Drops the custom actions of the last showing. */
        fun initialize() {
            values().forEach { it.customAction = null }
        }
    }
}
