/*
 * Supplies the Openable config that ConfigGate fetches and caches.
 */
package app.config4

interface ConfigProvider {
    fun getConfig(): Openable

    companion object
}
