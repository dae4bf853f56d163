package analytics.params

import app.common.AnalyticsConfigurator
import app.common.CommonParamsProvider
import app.network.DeviceParams
import app.network.OnLoadListener
import network.NetworkHost

/**
 * Hands the parameter provider and the network host on to their holders.
 */
class AnalyticsInitializer : AnalyticsConfigurator {

    override fun setParamsProvider(iParamsProvider: CommonParamsProvider) {
        // Registers the provider with DeviceParams, which supplies the base map
        // DefaultParamsProvider copies.
        DeviceParams.addProvider(iParamsProvider)
    }

    override fun setHost(iHost: NetworkHost) {
        // Replaces any previously set host; the last call wins.
        OnLoadListener.host = iHost
    }

}
