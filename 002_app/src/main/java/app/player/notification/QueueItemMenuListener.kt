/*
 * Handles long presses, taps and selection changes on play-queue rows by handing each choice back
 * to PlayerActivity. The long-press menu offers play, enqueue, share and details, and details is
 * shown only while the filter fragment is open.
 */
package app.player.notification

import android.view.View
import android.widget.PopupMenu
import app.analytics.Analytics
import lanvotix.LanvoTixTransmitManager
import app.tracking2.FilterFragmentProvider
import free.pure.youtube.advanced.tuber.R
import playqueue.QueueItemBinder
import playqueue.QueueSelection
import playqueue.StreamItem

class QueueItemMenuListener constructor(private val player: PlayerActivity) : QueueItemBinder.ItemListener {
    override fun showItemMenu(item: StreamItem, view: View) {
        // No menu opens when there is no queue state or when the item is not among its streams.
        val queue = player.playQueueState ?: return

        if (queue.queue.streams.indexOf(item) != -1) {
            val menu = PopupMenu(player, view)
            menu.menu.add(47, 0, 0, R.string.sl).setOnMenuItemClickListener { player.onPlay(item, it) }
            menu.menu.add(47, 1, 0, R.string.sm).setOnMenuItemClickListener { player.onEnqueue(item, it) }
            menu.menu.add(47, 2, 0, R.string.az).setOnMenuItemClickListener { player.onShare(item, it) }

            val item3 = menu.menu.add(47, 3, 0, R.string.xc)
            // Only when details is visible is an analytics "show" event sent, carrying the
            // transmit's main pairs, or none if those are null.
            val open = FilterFragmentProvider.getFilterFragment().isOpen()
            item3.isVisible = open
            if (open) {
                LanvoTixTransmitManager.createTransmit("service_player", "menu").apply {
                    Analytics.track("old_share", "type" to "show", *(toPairArrayWithMain() ?: emptyArray()))
                }
            }
            item3.setOnMenuItemClickListener { player.onDetails(item, it) }
            menu.show()
        }
    }

    override fun onItemClick(item: StreamItem, view: View) {
        // Both handlers do nothing while the queue state or the adapter is null.
        player.playQueueState?.playItem(item)
    }

    override fun handleSelection(selection: QueueSelection) {
        player.queueAdapter?.select(selection)
    }
}
