package app.analytics

import android.content.Intent
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import lanvotix.LanvoTixTransmitManager

/**
 * One named analytics switch (a launch timer, for example). The companion keeps the tracking
 * params the current launch intent brought, which the launch statistics report.
 */
interface ConfigProvider {
    fun getName(): String

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    companion object {
        var launchTransmit: ILanvoTixTransmit? = null

        fun setConfig(intent: Intent?) {
            launchTransmit = LanvoTixTransmitManager.fromIntent(intent)
        }

        /**
         * A new intent replaces the params only when it brings its own.
         */
        fun setConfig(previous: Intent?, intent: Intent?) {
            launchTransmit = LanvoTixTransmitManager.fromIntent(intent) ?: LanvoTixTransmitManager.fromIntent(previous)
        }
    }
}
