/*
 * Holds one config value, loaded lazily on its first read.
 */
package app.syberio

import app.config3.ConfigSource

object SybeRioConfig {

    val sybeRioText = lazy { ConfigSource.getConfig("exit_app_share")}
}
