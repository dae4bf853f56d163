/*
 * Sends an analytics event named by actionCode, with a "type" pair followed by the pairs built
 * from transmit.
 */
package tracking2

import analytics.AnalyticsSdk
import app.ui.toArray as buildTrackingPairs
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

class EventTracker(@JvmField val actionCode: String) {
    fun report(type: String, transmit: ILanvoTixTransmit?) {
        AnalyticsSdk.EventTracker.track(actionCode, "type" to type, *transmit.buildTrackingPairs())
    }
}
