/*
 * Persists the free-space floor, in megabytes, as the integer floor in the buried_point_storage
 * config, defaulting to 50.
 */
package alvirio

import app.config3.ConfigSource
import app.analytics.IntSetting

object LanvoTixFloorStore : IntSetting {
    val storageLazy = lazy {
        ConfigSource.getConfig("buried_point_storage")
    }

    override fun getValue(): Int {
        return storageLazy.value.getInt("floor", 50)
    }

    override fun setValue(v: Int) {
        storageLazy.value.putInt("floor", v)
    }
}
