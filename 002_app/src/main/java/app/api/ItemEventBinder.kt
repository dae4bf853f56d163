/*
 * Defines a service that attaches and detaches view listeners for channel, playlist and video
 * items. Callers get the implementation through getService, which queries AppJoint on every call.
 */
package app.api

import android.view.View
import app.model2.ChannelItem2
import app.model2.PlaylistItem2
import app.model2.VideoItem2
import io.github.prototypez.appjoint.AppJoint

interface ItemEventBinder {

    fun addClickListener(view: View, item: ChannelItem2)

    fun addTouchListener(view: View, item: PlaylistItem2)

    fun addItemEventListener(view: View, item: VideoItem2)

    fun removeClickListener(view: View, item: ChannelItem2)

    fun removeItemEventListener(view: View, data: VideoItem2)

    fun clearItemEventListener(view: View, data: VideoItem2)

    companion object {
        fun getService(): ItemEventBinder = AppJoint.service(ItemEventBinder::class.java)
    }
}
