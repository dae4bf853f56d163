/*
 * Turns a search parameter into the request for the site's search. fillParams writes the results
 * path into payload, the query fields into rootMap and a referer into extraHeader, and
 * createRequest returns a POST to searchRequestUrl. getSearchParams packs the filters into the
 * base64 "sp" value, which goes both into the path and into rootMap["params"].
 */
package com.ixvonex.extractor.dex.ytb.parse.search2

import android.text.TextUtils
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.net.URLEncoder

/**
 * 搜索请求器
 */
class SearchRequest : BaseRequestBuilder<IRequestSearchParam>(),
    RequestBuilder<IRequestSearchParam> {
    override fun fillParams(requestParam: IRequestSearchParam) {
        // A follow-up page gets an absolute results URL with no filter, and rootMap gets no query
        // or params key; only the first request carries them.
        if (requestParam.isRequestMore) {
            payload["graftUrl"] =
                "https://www.youtube.com/results?search_query=${URLEncoder.encode(
                    requestParam.keyword,
                    "UTF-8"
                )}"
        } else {
            val searchParams = getSearchParams(requestParam)
            var searchUrl = "/results?search_query=${URLEncoder.encode(requestParam.keyword, "UTF-8")}"
            // With no filter set, the path stays bare and rootMap gets no params key.
            if (!TextUtils.isEmpty(searchParams)) {
                searchUrl += "&sp=$searchParams"
                rootMap["params"] = searchParams
            }
            payload["graftUrl"] = searchUrl
            rootMap["query"] = requestParam.keyword
        }
        // The referer is set on both branches, always to the absolute results URL for the keyword.
        extraHeader["referer"] =
            "https://www.youtube.com/results?search_query=${URLEncoder.encode(
                requestParam.keyword,
                "UTF-8"
            )}"
    }

    override fun createRequest(requestParam: IRequestSearchParam): HotFixRequest {
        return HotFixRequest(searchRequestUrl, HotFixRequestMethod.POST)
    }

    /**
     * The search filters as the site's "sp" value: a protobuf message whose field 2 holds the
     * upload date (1), type (2) and duration (3) filters, base64 encoded. "" when no filter is set.
     * A type that names none of them is already such a value (a filter table's, as
     * NativeSearchStrategy passes it on) and is sent as it is.
     */
    private fun getSearchParams(requestParam: IRequestSearchParam): String {
        // indexOf gives -1 for an unknown or empty value, so the +1 maps it to 0, which the loop
        // below skips; "week" gives 3.
        val uploaded = listOf("hour", "today", "week", "month", "year").indexOf(requestParam.uploaded) + 1
        // When the type is returned as it stands, the upload date and duration are not added to
        // it.
        val type = when (requestParam.type) {
            "video", "21" -> 1
            "channel", "22" -> 2
            "playlist", "23" -> 3
            "movie" -> 4
            "" -> 0
            else -> return requestParam.type
        }
        val duration = listOf("short", "long", "medium").indexOf(requestParam.duration) + 1
        val filters = ByteArrayOutputStream()
        // Each set filter is written as a field tag (field number shifted left 3, wire type 0) and
        // then its value as one byte, which is a valid varint because every value is below 128.
        // Example: uploaded "week", type "video" and no duration give bytes 08 03 10 01, wrapped
        // as 12 04 08 03 10 01.
        listOf(uploaded, type, duration).forEachIndexed { index, value ->
            if (value > 0) {
                filters.write((index + 1) shl 3)
                filters.write(value)
            }
        }
        if (filters.size() == 0) return ""
        // There are at most three pairs, so the length byte is at most 6.
        val message = byteArrayOf(0x12, filters.size().toByte()) + filters.toByteArray()
        return Base64.encodeToString(message, Base64.NO_WRAP)
    }
}
