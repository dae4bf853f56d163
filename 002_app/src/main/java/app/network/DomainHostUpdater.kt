/*
 * Registers each host's key and domain with RetrofitUrlManager, so requests that name that key go
 * to that domain.
 */
package app.network

import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import network.EventHandler
import network.ILanvoTixTransmit

class DomainHostUpdater : EventHandler {
    override fun registerHost(iHost: ILanvoTixTransmit) {
        RetrofitUrlManager.getInstance().putDomain(iHost.key, iHost.domain)
    }
}
