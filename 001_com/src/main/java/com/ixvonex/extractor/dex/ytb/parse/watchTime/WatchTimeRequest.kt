/*
 * Builds a GET that reports watch progress to the stats URL carried by the request parameter.
 * fillParams lays fixed browser-style headers over the shared defaults and copies the result into
 * specialHeader. createRequest rebuilds the URL's query: it copies most original parameters, then
 * sets playback fields such as start and end seconds, language, country and a fresh cpn.
 */
package com.ixvonex.extractor.dex.ytb.parse.watchTime

import android.net.Uri
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.history.IRequestWatchTimeParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder
import java.util.LinkedHashMap
import java.util.UUID

class WatchTimeRequest :
    BaseRequestBuilder<IRequestWatchTimeParam>(),
    RequestBuilder<IRequestWatchTimeParam> {

    override fun fillParams(requestParam: IRequestWatchTimeParam) {
        val header = RequestHeaders.buildHeaders(requestParam)
        header["referer"] = "https://www.youtube.com/"
        header["upgrade-insecure-requests"] =
            "\"Google Chrome\";v=\"89\", \"Chromium\";v=\"89\", \";Not A Brand\";v=\"99\""
        header["sec-ch-ua"] = "?0"
        header["sec-ch-ua-mobile"] = "?0"
        header["sec-fetch-user"] = ""
        header["sec-fetch-site"] = "same-origin"
        header["sec-fetch-mode"] = "no-cors"
        header["sec-fetch-dest"] = "image"
        header["accept"] = "image/avif,image/webp,image/apng,image/svg+xml,image/*,*/*;q=0.8"
        header["accept-language"] = "zh-CN,zh;q=0.9,en;q=0.8"
        // Keys set above replace any same-named defaults from buildHeaders before the whole map
        // goes into specialHeader.
        specialHeader.putAll(header)
    }

    override fun createRequest(requestParam: IRequestWatchTimeParam): HotFixRequest {
        // A UUID string has 32 hex characters once its four dashes are removed. substring(16)
        // keeps the last 16, so the cpn is always 16 hex characters long.
        val cpn = UUID.randomUUID().toString().replace("-", "").substring(16)

        var decodeUrl = Uri.decode(requestParam.videoStatsWatchTimeUrl)
        val uri = Uri.parse(decodeUrl)
        // LinkedHashMap keeps the original query order. When a key below, such as cmt, already
        // came from the URL, its value changes but its position stays.
        val params: MutableMap<String, String> = LinkedHashMap()
        val queryParameterNames = uri.queryParameterNames

        // queryParameterNames lists each name once and getQueryParameter returns the first value,
        // so a repeated parameter ends up as a single entry.
        for (key in queryParameterNames) {
            when (key) {
                // these query parameters are not carried over
                "cl", "fexp", "plid", "sdetail", "sourceid" -> {
                }
                else -> {
                    val queryParameter = uri.getQueryParameter(key)
                    if (queryParameter != null) {
                        params[key] = queryParameter
                    }
                }
            }
        }
        params["cpn"] = cpn
        params["cmt"] = requestParam.endSeconds
        params["ver"] = "2"
        params["state"] = "paused"
        params["volume"] = "100"
        params["hl"] = requestParam.language
        params["cr"] = requestParam.country
        params["final"] = "1"
        params["muted"] = "1"
        params["st"] = requestParam.startSeconds
        params["et"] = requestParam.endSeconds
        val sb = StringBuilder()
        // Keys and values are joined exactly as stored, without re-encoding.
        for ((key, value) in params) {
            if (sb.isNotEmpty()) {
                sb.append("&")
            }
            sb.append("$key=$value")
        }
        // uri.query!! throws when the URL has no query. Removing the query text leaves the "?" in
        // place, so "h/p?a=1&cl=2" becomes "h/p?" followed by "a=1&cpn=…".
        decodeUrl = decodeUrl.replace(uri.query!!, "") + sb.toString()

        return HotFixRequest(decodeUrl, HotFixRequestMethod.GET)
    }
}
