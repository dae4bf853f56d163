/*
 * Supplies the analytics bundle for the detail-view subscribe event.
 */
package app.subscribe2

import lanvotix.LanvoTixTransmitManager

object SubscribeAnalytics : Function0<Any?> {
    override fun invoke(): Any? =
        LanvoTixTransmitManager.helper.createBundle("detail_subscribe")
}
