/*
 * Reports platform clicks, adding the stored info as a param on transmit.cloneAll(); a null
 * transmit is passed on as null.
 */
package tracking.event

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

class ShareTracker(val transmit: ILanvoTixTransmit?, val info: String) {

    fun reportPlatformClick(platformPkg: String) {
        LanvoTixLogger.trackPlatformClick(
            transmit?.cloneAll()?.apply {
                addParam("info", info)
            },
            platformPkg = platformPkg
        )
    }

}
