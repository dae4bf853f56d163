/*
 * Declares click handling for history video items, with every call carrying a transmit object. It
 * exposes the implementation resolved through AppJoint.
 */
package history

import android.view.View
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import io.github.prototypez.appjoint.AppJoint
import app.model2.VideoItem2

interface HistoryItemEventHandler {
    fun onItemClick(view: View, item: VideoItem2, transmit: ILanvoTixTransmit)
    fun onItemClickWithCallback(view: View, item: VideoItem2, callback: () -> Unit, transmit: ILanvoTixTransmit)

    companion object {
        // Looked up again on each read. The cast fails if the lookup returns null or another type.
        val historyEventHandler: HistoryItemEventHandler
            get() = AppJoint.service(HistoryItemEventHandler::class.java) as HistoryItemEventHandler
    }
}
