/*
 * Contract for handling click, show and action events on video items, each with its view and a
 * transmit.
 */
package trending.contract

import android.view.View
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import io.github.prototypez.appjoint.AppJoint
import app.model2.VideoItem2

interface ItemEventHandler {

    companion object {

        /**
         * This is a getter, so each read calls AppJoint.service again; nothing is cached here.
         */
        val eventService: ItemEventHandler
            get() = AppJoint.service(ItemEventHandler::class.java)
    }

    fun onItemClick2(view: View, item: VideoItem2, transmit: ILanvoTixTransmit)

    fun onItemShow(view: View, item: VideoItem2, transmit: ILanvoTixTransmit)

    fun onItemAction(view: View, item: VideoItem2, transmit: ILanvoTixTransmit)
}
