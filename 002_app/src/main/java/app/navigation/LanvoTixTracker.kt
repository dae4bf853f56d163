/*
 * Declares exposure and click tracking for a video item; each call gets the view involved and an
 * ILanvoTixTransmit to report through.
 */
package app.navigation

import android.view.View
import app.model2.VideoItem2
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

interface LanvoTixTracker {
    companion object

    fun trackExposure(rootView: View, model: VideoItem2, lanvoTix: ILanvoTixTransmit)
    fun trackClick(clickView: View, data: VideoItem2, lanvoTix: ILanvoTixTransmit)
}
