/*
 * Supplies the login cookie source, a logged-in check for cookie strings, and a hook run when the
 * cookie changes.
 */
package com.ixvonex.extractor.dex.login

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase
import com.ixvonex.extractor.base.ytb.login.ILoginCookie
import com.ixvonex.extractor.dex.ytb.parse.BlockingHotFixParser

object LoginCookieManager : ILoginCookie, IHotFixBase {

    override var loginCookieProvider: (() -> String?)? = null

    /**
     * True for non-empty cookies holding LOGIN_INFO, or holding both SID and APISID.
     */
    override val loginCookieAssert: (String?) -> Boolean = {
        !it.isNullOrEmpty() && (it.contains("LOGIN_INFO") || (it.contains("SID") && it.contains("APISID")))

    }

    override val loginCookieChange: () -> Unit = {
        BlockingHotFixParser.readyFlag.set(false)
    }

}
