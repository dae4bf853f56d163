/*
 * Declares a registry of parameter providers; the companion gets its instance lazily through
 * ym.a.a on first use and forwards providers to registerFirst.
 */
package app.params

import network.NamedItem

interface ParamsRegistry {
    fun register(itemsScope: NamedItem)
    fun registerFirst(itemsScope: CommonParamsProvider)

    companion object Holder {

        private val lazyRegistry = lazy {
            ym.a.a(ParamsRegistry::class.java)
        }

        fun register(iParamsProvider: CommonParamsProvider) {
            lazyRegistry.value.registerFirst(iParamsProvider)
        }

    }

}
