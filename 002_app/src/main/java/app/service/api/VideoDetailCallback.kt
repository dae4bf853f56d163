package app.service.api

import android.app.Activity
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

/**
 * Told when the video page's bottom sheet is collapsed or hidden; one may be registered at a time.
 */
interface VideoDetailCallback {
    fun onDetailCollapsed(activity: Activity, transmit: ILanvoTixTransmit)

    companion object {
        var instance: VideoDetailCallback? = null
    }
}
