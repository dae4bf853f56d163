/*
 * Connects the host to the library. setGetter, setLog and setHttp store the host's objects in
 * HotFixManager's shared fields. createInterface passes those fields to each object it builds, so
 * the setters come first, and each object gets the values stored at the moment it is built.
 */
package com.ixvonex.extractor.dex

import com.ixvonex.extractor.base.IHotFixConsDef
import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase
import com.ixvonex.extractor.base.ytb.deximpl.IHotFixProxyInterface
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.base.ytb.login.ILoginCookie
import com.ixvonex.extractor.dex.analysis.CompositeVideoAnalyzer
import com.ixvonex.extractor.dex.login.LoginCookieManager
import com.ixvonex.extractor.dex.sign.SignFunProvider
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager
import com.ixvonex.extractor.dex.ytb.parse.InfoParser

/**
 * The library's entry point for the host: it takes the host's getter, log and HTTP client and
 * creates each interface by its type code (IHotFixConsDef).
 */
class HotFixProxyImpl : IHotFixProxyInterface {
    override fun setGetter(getter: IHotFixGetter) {
        HotFixManager.getter = getter
    }

    override fun setLog(log: IHotFixLog) {
        HotFixManager.log = log
    }

    override fun setHttp(http: IHotFixHttpRequest) {
        HotFixManager.httpRequest = http
    }

    /**
     * Three type codes build a new object on every call. The login cookie code returns the single
     * LoginCookieManager object, the same one getLoginCookieHandle gives. Any other code yields
     * null.
     */
    override fun createInterface(type: Int): IHotFixBase? = when (type) {
        IHotFixConsDef.INTERFACE_TYPE_YTB_INFO_PARSER ->
            InfoParser(HotFixManager.log, HotFixManager.getter, HotFixManager.httpRequest)
        IHotFixConsDef.INTERFACE_TYPE_SIGN_MANAGER_PLUGIN ->
            SignFunProvider(HotFixManager.log, HotFixManager.getter, HotFixManager.httpRequest)
        IHotFixConsDef.INTERFACE_TYPE_VIDEO_ANALYZER ->
            CompositeVideoAnalyzer(HotFixManager.log, HotFixManager.getter, HotFixManager.httpRequest)
        IHotFixConsDef.INTERFACE_TYPE_LOGIN_COOKIE -> LoginCookieManager
        else -> null
    }

    override fun getLoginCookieHandle(): ILoginCookie = LoginCookieManager
}
