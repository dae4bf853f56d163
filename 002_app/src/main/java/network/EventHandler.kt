/*
 * Declares a single operation that registers an ILanvoTixTransmit host with the implementer.
 */
package network

interface EventHandler {
    companion object;

    fun registerHost(host: ILanvoTixTransmit)
}
