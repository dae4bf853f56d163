/*
 * Holds the process-wide IHotFixProxyService and caches the interfaces it returns, keyed by
 * interface type.
 */
package com.ixvonex.extractor.host.host_interface

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase
import com.ixvonex.extractor.base.ytb.login.ILoginCookie

object HotFixProxyServiceHelper {

    @JvmField
    var iHotFixProxyService : IHotFixProxyService? = null

    @JvmStatic
    fun setHotFixProxyService(proxyService: IHotFixProxyService){
        this.iHotFixProxyService =  proxyService
    }

    private val hotFixBaseMap = mutableMapOf<Int, IHotFixBase?>()

    @JvmStatic
    fun getHotFixProxyService(interfaceType : Int) : IHotFixBase? {
        // A stored null counts as a miss, so the next lookup asks the service again. Setting a new
        // service does not clear entries already cached.
        return this.hotFixBaseMap[interfaceType] ?: run {
            this.hotFixBaseMap[interfaceType] = this.iHotFixProxyService?.requestHotFixInterface(interfaceType)
            this.hotFixBaseMap[interfaceType]
        }
    }

    // 4112 is the login cookie interface type
    val loginCookieHandle get() = getHotFixProxyService(4112) as ILoginCookie?
}
