/*
 * Builds share analytics events. Each track method puts a type pair first, adds the transmit's
 * pairs plus any platform or result, and sends them through sendEvent under the "share" event
 * name.
 */
package tracking.event

import analytics.AnalyticsSdk.EventTracker
import app.ui.toArray as buildTrackingPairs
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import share.ShareEventLogger
import app.syberio.LastShareTime

object LanvoTixLogger : ShareEventLogger {

    fun trackShow(transmit: ILanvoTixTransmit?) {
        sendEvent("type" to "show", *transmit.buildTrackingPairs())
    }

    fun trackPlatformClick(transmit: ILanvoTixTransmit?, platformPkg: String) {
        sendEvent(
            "type" to "platform_click",
            "platform" to platformPkg,
            *transmit.buildTrackingPairs()
        )
    }

    /**
     * Here the transmit pairs come before platform and result, which is the reverse of the order
     * in trackPlatformClick.
     */
    fun trackPlatformResult(transmit: ILanvoTixTransmit?, platformPkg: String, isSucc: Boolean) {
        sendEvent(
            "type" to "platform_result",
            *transmit.buildTrackingPairs(),
            "platform" to platformPkg,
            "result" to if (isSucc) "succ" else "fail"
        )
        // Only successful shares record the last-share time.
        if (isSucc) LastShareTime.record()
    }

    fun sendEvent(vararg pairs: Pair<String, String>) {
        EventTracker.track("share", *pairs)
    }

}
