/*
 * Caches the Openable config from the ConfigProvider service and reports its isOpen flag, fetching
 * it again on first use or when forceRefresh is true.
 */
package app.config4

import io.github.prototypez.appjoint.AppJoint

object ConfigGate {
    lateinit var conf: Openable

    @JvmStatic
    @JvmOverloads
    fun isOpen(forceRefresh: Boolean = false): Boolean {
        if (forceRefresh || !::conf.isInitialized) {
            conf =
                AppJoint.service(ConfigProvider::class.java).getConfig()
        }
        return conf.isOpen
    }
}
