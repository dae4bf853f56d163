package app.api

import android.view.View
import app.model.ChannelItem2
import app.model.PlaylistItem2
import app.model.VideoItem2
import ym.AppJoint

/**
 * Binds and unbinds item listeners on views; the remove and clear methods accept null items.
 */
interface ItemEventBinder {

    fun addClickListener(view: View, item: ChannelItem2)

    fun addTouchListener(view: View, item: PlaylistItem2)

    fun addItemEventListener(view: View, item: VideoItem2)

    fun removeClickListener(view: View, item: ChannelItem2?)

    fun removeItemEventListener(view: View, data: VideoItem2?)

    fun clearItemEventListener(view: View, data: VideoItem2?)

    companion object {
        // A fresh AppJoint lookup on each call.
        fun getService(): ItemEventBinder = AppJoint.service(ItemEventBinder::class.java)
    }
}
