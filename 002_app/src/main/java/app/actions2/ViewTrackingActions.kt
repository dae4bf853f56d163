package app.actions2

import android.view.View
import app.model2.VideoItem2
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

/**
 * Action for click tracking
 */
interface ViewTrackingActions {


    /**
     * Track the click event for items
     * @param view the click view
     * @param videoItem the video item
     * @param transmit transmit parameters
     */
    fun trackClick(view: View, videoItem: VideoItem2, transmit: ILanvoTixTransmit)


    /**
     * Track the click event
     * @param view the click view
     * @param videoItem the video item
     * @param callback the callback
     * @param transmit transmit parameters
     */
    fun trackClickWithCallback(view: View, videoItem: VideoItem2, callback: () -> Unit, transmit: ILanvoTixTransmit)

    /**
     * Empty companion object, kept as a target for extension functions.
     */
    companion object
}
