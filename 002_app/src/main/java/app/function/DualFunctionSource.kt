/*
 * Picks between two remote configuration functions. The primary is built from sectionKey and
 * functionKey, and the fallback is built from the old keys. Whichever has network data is
 * preferred, and the primary wins when both or neither do. Each choice is made lazily on first
 * access and then kept.
 */
package app.function

import app.remote.config.ConfigFunction
import app.remote.config.RemoteConfig

/**
 * DualFunctionSource依赖新老两个RemoteConfig,判断新用新,不判断OLD<br/>
 * new RemoteConfig(sectionKey, functionKey)<br/>
 * old RemoteConfig(oldSectionKey, oldFunctionKey)<br/>
 */
open class DualFunctionSource(
    val sectionKey: String,
    val functionKey: String,
    val oldSectionKey: String,
    val oldFunctionKey: String
) : NetworkDataSource {

    /**
     * Fixed after first read, so if the primary gets data later, the fallback stays selected.
     */
    open val selectedFunction: ConfigFunction by lazy {
        if (primaryFunction.hasNetworkData()) {
            primaryFunction
        } else if (fallbackFunction.hasNetworkData()) {
            fallbackFunction
        } else {
            // if neither function has values, use primary.
            primaryFunction
        }
    }

    open val primaryFunction: ConfigFunction by lazy {
        RemoteConfig(sectionKey, functionKey)
    }

    open val fallbackFunction: ConfigFunction by lazy {
        RemoteConfig(oldSectionKey, oldFunctionKey)
    }

    /**
     * Computed at its own first access, separately from selectedFunction.
     */
    open val useFallback by lazy {
        !primaryFunction.hasNetworkData() && fallbackFunction.hasNetworkData()
    }

    override fun hasNetworkData() = selectedFunction.hasNetworkData()

}
