/*
 * Declares hooks for click, long-click, visible and shown events on a VideoItem2 row view, plus a
 * free-form category and action event. Each hook carries an ILanvoTixTransmit. Callers get the
 * implementation from getTracker, which asks AppJoint for the registered service.
 */
package app.interaction

import android.view.View
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import io.github.prototypez.appjoint.AppJoint
import app.model2.VideoItem2

interface ItemEventTracker {
    fun trackItemClick(
        view: View,
        item: VideoItem2,
        lanvoTix: ILanvoTixTransmit
    )

    fun trackItemVisible(
        view: View,
        item: VideoItem2,
        lanvoTix: ILanvoTixTransmit
    )

    fun trackItemShown(
        view: View,
        item: VideoItem2,
        lanvoTix: ILanvoTixTransmit
    )

    fun trackItemLongClick(
        view: View,
        item: VideoItem2,
        lanvoTix: ILanvoTixTransmit
    )

    /**
     * This hook takes no item, so any view can report a category and action pair.
     */
    fun trackEvent(
        view: View,
        category: String,
        action: String,
        lanvoTix: ILanvoTixTransmit
    )

    companion object ItemEventTrackerHolder {
        // Resolves the registered implementation through the service locator.
        fun getTracker(): ItemEventTracker {
            return AppJoint.service(ItemEventTracker::class.java)
        }
    }
}
