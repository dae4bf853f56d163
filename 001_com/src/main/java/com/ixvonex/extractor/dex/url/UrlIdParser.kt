/*
 * Pulls the v or list query value from a URL. Empty input gives an empty string, and a string
 * without that key is returned unchanged as the id.
 */
package com.ixvonex.extractor.dex.url

import android.net.Uri

object UrlIdParser {

fun getVideoId(url: String?): String {
    if (url.isNullOrEmpty()) {
        return ""
    }
    return if (url.contains("v=")) {
        Uri.parse(url).getQueryParameter("v") ?: ""
    } else {
        url
    }
}

fun getPlaylistId(url: String?): String {
    if (url.isNullOrEmpty()) {
        return ""
    }
    return if (url.contains("list=")) {
        Uri.parse(url).getQueryParameter("list") ?: ""
    } else {
        url
    }
}
}
