package app.network

import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import network.EventHandler
import network.HostInfo

class DomainHostUpdater : EventHandler {
    override fun dispatch(iHost: HostInfo) {
        // Registers the host's base URL under its domain name so requests tagged with that domain
        // go there.
        RetrofitUrlManager.getInstance().putDomain(iHost.domainName, iHost.baseUrl)
    }
}
