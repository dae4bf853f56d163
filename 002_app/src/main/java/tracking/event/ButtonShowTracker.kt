/*
 * Sends a share event of type button_show, followed by every pair the given transmit supplies.
 */
package tracking.event

import app.tracking2.LanvoTixAttacher
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

class ButtonShowTracker : LanvoTixAttacher {
    override fun attachTransmit(iLanvoTixTransmit: ILanvoTixTransmit) {
        LanvoTixLogger.sendEvent(
                "type" to "button_show",
                *iLanvoTixTransmit.toPairArray()
        )
    }
}
