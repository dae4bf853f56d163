/*
 * Holds a replaceable login cookie provider, a change callback, and a check that accepts or
 * rejects a cookie string.
 */
package com.ixvonex.extractor.base.ytb.login

interface ILoginCookie {
    var loginCookieProvider: (() -> String?)?
    val loginCookieChange: () -> Unit
    val loginCookieAssert: (String?) -> Boolean
}
