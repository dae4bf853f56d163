/*
 * Handles a toolbar click on the adblock screen by sending a home-toolbar tracking record and then
 * logging an analytics click event.
 */
package app.adblock3

import android.view.View
import app.analytics.AnalyticsSdk
import app.binding.adblock.AdblockBinding
import app.tracking2.LanvoTixSender
import lanvotix.LanvoTixTransmitManager

class AdblockToolbarClickListener(
    val host: AdblockHost,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        (host as AdblockBinding).viewModel?.also { model ->
            val transmit = LanvoTixTransmitManager.helper.createTransmit("home_toolbar")
            LanvoTixSender.trackEvent(v.context, transmit.cloneAll())
            transmit.setFrom("home_toolbar")
            AnalyticsSdk.EventTracker.logEvent("adblock", *arrayOf("type" to "click", *transmit.toPairArray()))
        }
    }

    interface AdblockHost
}
