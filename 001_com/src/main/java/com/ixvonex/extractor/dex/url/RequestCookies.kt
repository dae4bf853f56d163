/*
 * Builds the Cookie header value for a request. buildRequestCookie picks a base cookie, then runs
 * it through three String? extensions in a fixed order: add or remove the restricted-mode flag in
 * PREF, merge in the request's own cookie, and set language and country in PREF. Each step accepts
 * null or empty input, and the result is never null.
 */
package com.ixvonex.extractor.dex.url

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.dex.login.LoginCookieManager
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager
import com.ixvonex.extractor.dex.ytb.parse.state.ParseStateHolder

object RequestCookies {

/**
 * Precedence from lowest to highest: the shared token, then a non-empty cached cookie for the tab
 * on load-more requests, then the login cookie while logged in.
 */
fun buildRequestCookie(requestParam: IRequestParam): String {
    var cookie = ParseStateHolder.INSTANCE.token
    if (requestParam.isRequestMore) {
        val cacheCookie = ParseStateHolder.INSTANCE.cache[requestParam.tabTag]
        if (!cacheCookie.isNullOrEmpty()) {
            cookie = cacheCookie
        }
    }
    // The login cookie replaces the token only while logged in
    LoginCookieManager.loginCookieProvider?.invoke().also {
        if (HotFixManager.isLoggedIn() && it != null) {
            cookie = it
        }
    }
    Logger.logDebug("InfoParserBase", "isRestrictedMode: ${requestParam.isRestrictedMode}")
    // Merging runs after the restricted-mode step, so a PREF in the request's own cookie replaces
    // the adjusted PREF entry whole; applyPrefCookie then rewrites whichever PREF remains.
    return cookie.applyRestrictedModeCookie(requestParam).mergeCookies(requestParam).applyPrefCookie(requestParam) ?: ""
}

/**
 * Merges two semicolon-separated cookie strings so that request entries override same-named ones;
 * if either side is empty, the other is returned as is. For example, "a=1; b=2" merged with "b=3;
 * c=4" gives "a=1; b=3; c=4", because b keeps its first position in the LinkedHashMap.
 */
private fun String?.mergeCookies(param: IRequestParam): String? {
    var cookie = this
    if (!param.cookie.isNullOrEmpty()) {
        cookie = if (cookie.isNullOrEmpty()) {
            param.cookie
        } else {
            val map = LinkedHashMap<String, String>()
            var keyValue = cookie!!.split(";").map {
                // Each segment is split at its first '=', so values may contain '='. Keys are
                // trimmed but values are not, and segments without '=' are dropped.
                var index = -1
                for (i in it.indices) {
                    if (it[i].toString() == "=") {
                        index = i
                        break
                    }
                }
                if (index >= 0) Pair(
                    it.substring(0, index).trim(), it.substring(index + 1)
                ) else null
            }
            keyValue.forEach { p ->
                if (p != null) {
                    map[p.first] = p.second
                }
            }
            keyValue = param.cookie!!.split(";").map {
                var index = -1
                for (i in it.indices) {
                    if (it[i].toString() == "=") {
                        index = i
                        break
                    }
                }
                if (index >= 0) Pair(
                    it.substring(0, index).trim(), it.substring(index + 1)
                ) else null
            }
            keyValue.forEach { p ->
                if (p != null) {
                    map[p.first] = p.second
                }
            }
            val sb = StringBuilder()
            for (key in map.keys) {
                if (sb.isNotEmpty()) {
                    sb.append("; ")
                }
                sb.append(key)
                    .append("=")
                    .append(map[key])
            }
            sb.toString()
        }
    }
    return cookie
}

/**
 * Adds the f2=8000000 flag to PREF when restricted mode is on and strips it when it is off; the
 * when branches are tried in order, and the first matching pattern wins.
 */
private fun String?.applyRestrictedModeCookie(param: IRequestParam): String? {
    var cookie = this
    if (!param.isRestrictedMode) {
        if (!cookie.isNullOrEmpty()) {
            cookie = when {
                // PREF=f2=8000000; VISITOR_INFO1_LIVE=<id>
                cookie.contains("PREF=f2=8000000;") -> {
                    cookie.replace("PREF=f2=8000000;", "").trim()
                }
                // PREF=f2=8000000&gl=r2=8000000&.....
                cookie.contains("PREF=f2=8000000&") -> {
                    cookie.replace("PREF=f2=8000000&", "PREF=").trim()
                }
                // PREF=f2=8000000
                cookie.endsWith("PREF=f2=8000000") -> {
                    // For "X=1; PREF=f2=8000000", the removal leaves "X=1;" after trimming, and
                    // cutting the trailing semicolon gives "X=1".
                    cookie.replace("PREF=f2=8000000", "").trim().let {
                        if (it.endsWith(";")) {
                            it.substring(0, it.length - 1)
                        } else {
                            it
                        }
                    }
                }
                cookie.contains("f2=8000000") -> {
                    // For "PREF=hl=en&f2=8000000&gl=US", dropping the trailing '&' of
                    // "PREF=hl=en&" and appending "&gl=US" yields "PREF=hl=en&gl=US".
                    val split = cookie.split("f2=8000000")
                    val pre = split[0]
                    // VISITOR_INFO1_LIVE=<id>; PREF=f2=8000000&al=en-GB&gl=US&hl=en
                    if (split.size > 1 && pre.endsWith("&")) {
                        pre.substring(0, pre.length - 1) + split[1]
                    } else {
                        cookie
                    }
                }
                else -> cookie
            }
        }
    } else {
        // PREF=f2=8000000; VISITOR_INFO1_LIVE=<id>
        if (cookie.isNullOrEmpty()) {
            cookie = "PREF=f2=8000000"
        } else {
            // VISITOR_INFO1_LIVE=<id>; PREF=hl=en
            if (cookie.contains("PREF=")) {
                val split = cookie.split("PREF=")
                val split2 = split[1].split(";")
                if (!split2[0].contains("f2=8000000")) {
                    // VISITOR_INFO1_LIVE=<id>; PREF=f2=8000000&hl=en
                    cookie = split[0] + "PREF=f2=8000000&" + split[1]
                }
            } else {
                cookie += "; PREF=f2=8000000"
            }
        }
    }
    return cookie
}

/**
 * Makes PREF carry the request's language and country. Empty input gets a default PREF, a cookie
 * without PREF gets one prepended before "; ", and an existing PREF is rewritten.
 */
private fun String?.applyPrefCookie(param: IRequestParam): String? {
    var cookie = this
    if (cookie.isNullOrEmpty()) {
        cookie = "PREF=hl=${param.language}&gl=${param.country}&al=en-GB&f4=4000000&f5=20000"
    } else {
        if (!cookie.contains("PREF=")) {
            cookie =
                "PREF=hl=${param.language}&gl=${param.country}&al=en-GB&f4=4000000&f5=20000;" + " $cookie"
        } else {
            val prefLine: String = JsonStrings.substringBetween(cookie, "PREF=", ";")
            // A PREF value with no '&' is treated as a single setting, and the defaults go in
            // front of it; with en and US, "PREF=a=1; V=x" becomes
            // "PREF=hl=en&gl=US&al=en-GB&f4=4000000&f5=20000&a=1; V=x".
            if (!prefLine.contains("&")) {
                cookie = cookie.replace(
                    "PREF=$prefLine",
                    "PREF=hl=${param.language}&gl=${param.country}&al=en-GB&f4=4000000&f5=20000&$prefLine"
                )
            } else {
                val pref = prefLine.split("&")
                val map = LinkedHashMap<String, String>()
                // Only hl and gl are overwritten, in place, and neither is added if absent, so
                // "hl=fr&gl=FR&al=en" becomes "hl=en&gl=US&al=en" for en and US.
                for (p in pref) {
                    val keyValue: List<String> = p.split("=")
                    if (keyValue[0] == "hl") {
                        map["hl"] = param.language
                    } else if (keyValue[0] == "gl") {
                        map["gl"] = param.country
                    } else {
                        map[keyValue[0]] = keyValue[1]
                    }
                }
                if (map.isNotEmpty()) {
                    val sb = StringBuilder()
                    for (entry in map.entries) {
                        if (sb.isNotEmpty()) {
                            sb.append("&")
                        }
                        sb.append(entry.key)
                            .append("=")
                            .append(entry.value)
                    }
                    cookie = cookie.replace("PREF=$prefLine", "PREF=$sb")
                }
            }
        }
    }
    return cookie
}
}
