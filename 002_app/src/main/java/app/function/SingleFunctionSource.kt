/*
 * Wraps one remote configuration function, built lazily from sectionKey and functionKey on first
 * use, and reports network data by asking it.
 */
package app.function

import app.remote.config.ConfigFunction
import app.remote.config.RemoteConfig

/**
 * SingleFunctionSource依赖一个RemoteConfig<br/>
 * RemoteConfig(sectionKey, functionKey)<br/>
 */
open class SingleFunctionSource(
    open val sectionKey: String,
    open val functionKey: String
) : FunctionSource {
    open val function: ConfigFunction by lazy {
        RemoteConfig(sectionKey, functionKey)
    }

    override fun hasNetworkData() = function.hasNetworkData()

}
