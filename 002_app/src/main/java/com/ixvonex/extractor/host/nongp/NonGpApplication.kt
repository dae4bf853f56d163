/*
 * Once ResourceManager calls back, the application starts the hot-fix service, registers it with
 * HotFixProxyServiceHelper and sets up the login cookie.
 */
package com.ixvonex.extractor.host.nongp

import android.app.Application
import android.content.Context

import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.resource.CopyCallback
import com.ixvonex.extractor.host.nongp.resource.ResourceManager

import app.login2.LoginService

class NonGpApplication : Application() {

    companion object {
        @JvmStatic
        var context: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any other setup, so code run from the callback can reach the context.
        context = applicationContext
        ResourceManager.getInstance()
            .init(this, object : CopyCallback {

                override fun result() {
                    // load hot fix
                    HotFixProxyService.getInstance().init(this@NonGpApplication)
                    // This must run before loginCookieHandle; without a registered service the
                    // lookup returns null and the cookie provider is never set.
                    HotFixProxyServiceHelper.setHotFixProxyService(HotFixProxyService.getInstance())
                    //set login cookie
                    if(LoginService.service.checkLoggedIn()) {
                        // The lambda reads LoginService.token each time it runs, so later token
                        // changes are seen. It is installed only if the user is logged in when the
                        // callback fires.
                        HotFixProxyServiceHelper.loginCookieHandle?.loginCookieProvider = {
                            LoginService.token
                        }
                    }
                    // request the hot fix interface of type 263 ahead of use
                    HotFixProxyServiceHelper.getHotFixProxyService(263)
                }
            });
    }
}
