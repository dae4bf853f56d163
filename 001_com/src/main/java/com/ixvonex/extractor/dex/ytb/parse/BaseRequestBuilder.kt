package com.ixvonex.extractor.dex.ytb.parse

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import org.json.JSONObject

/**
 * Base of the request builders. A subclass fills payload, rootMap, rootParam and the header maps
 * in fillParams and names the method and URL in createRequest; buildRequest sends the request
 * through HotFixManager.httpRequest and returns the response.
 *
 * Wire format:
 * - Method and URL: as createRequest returns them, for example POST postRequestUrl
 *   (https://www.youtube.com/youtubei/v1/browse?key=...), POST searchRequestUrl (.../v1/search),
 *   or GET of a page URL.
 * - Headers: specialHeader when the builder set one (a complete set of its own); otherwise
 *   RequestHeaders.buildHeaders(param) (user-agent, accept-language, x-youtube-client-name,
 *   x-youtube-client-version, cookie when there is one) plus "content-type: application/json" on
 *   POST. extraHeader (referer, ...) is added last.
 * - POST body, JSON: the fields of rootParam (JSON object text, e.g. an endpoint) and of rootMap
 *   at the top level (browseId, query, params, continuation, ...), and
 *   "context": {"client": {"hl": language, "gl": country, "clientName": "WEB",
 *                          "clientVersion": "...", "visitorData"?, "originalUrl"?,
 *                          "mainAppWebInfo": {"graftUrl": payload graftUrl}},
 *               "user": {"lockedSafetyMode": isRestrictedMode}, "request": {"useSsl": true},
 *               "clickTracking"?: {"clickTrackingParams": payload clickTrackingParams}}.
 *   A GET has no body.
 */
abstract class BaseRequestBuilder<P : IRequestParam> : RequestBuilder<P> {
    /**
     * Values for context.client: graftUrl, originalUrl and clickTrackingParams.
     */
    val payload: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Top-level fields of the JSON body.
     */
    val rootMap: MutableMap<String, Any?> = mutableMapOf()

    /**
     * JSON object text whose fields start the body, such as a serialized endpoint.
     */
    var rootParam: String? = null

    val extraHeader: MutableMap<String, String> = mutableMapOf()

    /**
     * When not empty, these headers replace the default ones.
     */
    var specialHeader: MutableMap<String, String> = mutableMapOf()

    /**
     * The site answers these endpoints without a key; the builders still send the key parameter.
     */
    val requestKey: String = ""

    val postRequestUrl: String get() = "$API_URL/browse?key=$requestKey"

    val searchRequestUrl: String get() = "$API_URL/search?key=$requestKey"

    val editPlaylistUrl: String get() = "$API_URL/browse/edit_playlist?key=$requestKey"

    val addToPlaylistUrl: String get() = editPlaylistUrl

    val createPlaylistUrl: String get() = "$API_URL/playlist/create?key=$requestKey"

    val accountInfoUrl: String get() = "$API_URL/account/account_menu?key=$requestKey"

    val guideUrl: String get() = "$API_URL/guide?key=$requestKey"

    val editHistoryUrl: String get() = "$API_URL/feedback?key=$requestKey"

    val unseenCountUrl: String get() = "$API_URL/notification/get_unseen_count?key=$requestKey"

    val notificationMenuUrl: String get() = "$API_URL/notification/get_notification_menu?key=$requestKey"

    abstract fun fillParams(requestParam: P)

    abstract fun createRequest(requestParam: P): HotFixRequest

    /**
     * A response to use instead of sending the request, or null to send it.
     */
    open fun getCachedResponse(requestParam: P): HotFixResponse? = null

    /**
     * Looks at the response (its cookies); a non-null result replaces the response.
     */
    open fun handleResponseCookies(requestParam: P, response: HotFixResponse): HotFixResponse? = null

    override fun buildRequest(p: P): HotFixResponse {
        getCachedResponse(p)?.let { return it }
        fillParams(p)
        val request = createRequest(p)
        val header = if (specialHeader.isNotEmpty()) LinkedHashMap(specialHeader) else RequestHeaders.buildHeaders(p)
        if (request.requestMethod == HotFixRequestMethod.POST && request.requestBody == null) {
            if (specialHeader.isEmpty()) {
                header["content-type"] = "application/json"
            }
            request.requestBody = HotFixRequest.HotFixRequestBody().apply { bodyJson = buildBody(p).toString() }
        }
        header.putAll(extraHeader)
        request.header = header
        val response = HotFixManager.httpRequest.request(request)
        return handleResponseCookies(p, response) ?: response
    }

    private fun buildBody(requestParam: P): JSONObject {
        // Endpoints are stored without their outer braces (YoutubeItemParser.trimBraces).
        val body = if (rootParam.isNullOrEmpty()) JSONObject() else JSONObject(rootParam!!.let { if (it.trimStart().startsWith("{")) it else "{$it}" })
        for ((key, value) in rootMap) {
            body.put(key, value)
        }
        // A "more" request pages with the token its parser saved under the tab tag
        // (YoutubeItemParser.saveContinuationToken), unless the builder set one itself.
        if (requestParam.isRequestMore && !body.has("continuation")) {
            (ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + requestParam.tabTag] as? String)
                ?.takeIf { it.isNotEmpty() }?.let { body.put("continuation", it) }
        }
        val client = JSONObject()
            .put("hl", requestParam.language)
            .put("gl", requestParam.country)
            .put("clientName", CLIENT_NAME)
            .put("clientVersion", clientVersion)
            .put("visitorData", ParseTagMap.getInstance()[ParseTagMap.visitorDataKey])
            .put("originalUrl", payload["originalUrl"])
        payload["graftUrl"]?.let { client.put("mainAppWebInfo", JSONObject().put("graftUrl", it)) }
        val context = JSONObject()
            .put("client", client)
            .put("user", JSONObject().put("lockedSafetyMode", requestParam.isRestrictedMode))
            .put("request", JSONObject().put("useSsl", true))
        payload["clickTrackingParams"]?.let {
            context.put("clickTracking", JSONObject().put("clickTrackingParams", it))
        }
        return body.put("context", context)
    }

    companion object {
        const val API_URL = "https://www.youtube.com/youtubei/v1"
        const val CLIENT_NAME = "WEB"

        /**
         * The version a page reported (ParseTagMap), or the one this library was written against.
         */
        val clientVersion: String
            get() = ParseTagMap.getInstance()[ParseTagMap.clientVersionKey] as String? ?: "2.20240101.00.00"
    }
}
