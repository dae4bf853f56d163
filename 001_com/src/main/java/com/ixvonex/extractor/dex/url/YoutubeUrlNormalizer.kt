package com.ixvonex.extractor.dex.url

import android.net.Uri
import android.text.TextUtils
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager
import java.net.URLDecoder

object YoutubeUrlNormalizer {
    @JvmStatic
    fun normalizeYoutubeUrl(url: String, tag: String): String {
        var parseUrl = URLDecoder.decode(url, "UTF-8")
        // Already-canonical links skip the chain: a watch?v= link, or a watch?list= link that also
        // carries &v=. A list link without &v= still enters it.
        if (!parseUrl.startsWith("https://www.youtube.com/watch?v=") && (!parseUrl.startsWith("https://www.youtube.com/watch?list=") || !parseUrl.contains("&v="))) {
            if (parseUrl.startsWith("https://m.youtube.com/")) {
                parseUrl = parseUrl.replace("https://m.youtube.com/", "https://www.youtube.com/")
            } else if (parseUrl.startsWith("http://m.youtube.com/")) {
                parseUrl = parseUrl.replace("http://m.youtube.com/", "https://www.youtube.com/")
            } else if (parseUrl.startsWith("http://youtu.be/")) {
                // startsWith and replace are case-sensitive, so each host casing needs its own
                // branch.
                parseUrl = parseUrl.replace("http://youtu.be/", "https://www.youtube.com/watch?v=")
            } else if (parseUrl.startsWith("http://Youtu.be/")) {
                parseUrl = parseUrl.replace("http://Youtu.be/", "https://www.youtube.com/watch?v=")
            } else if (parseUrl.startsWith("http://Youtube.com/")) {
                parseUrl = parseUrl.replace("http://Youtube.com/", "https://www.youtube.com/")
            } else if (parseUrl.startsWith("https://youtu.be/")) {
                parseUrl = parseUrl.replace("https://youtu.be/", "https://www.youtube.com/watch?v=")
            } else if (parseUrl.startsWith("http://youtube.com/")) {
                parseUrl = parseUrl.replace("http://youtube.com/", "https://www.youtube.com/")
            } else if (parseUrl.startsWith("https://youtube.com/shorts/")) {
                // Removing "?feature=share" keeps it from trailing the id, so
                // .../shorts/abc?feature=share becomes watch?v=abc.
                parseUrl = parseUrl.replace(
                    "https://youtube.com/shorts/",
                    "https://www.youtube.com/watch?v=",
                ).replace("?feature=share", "")
            } else if (parseUrl.startsWith("https://youtube.com/")) {
                parseUrl = parseUrl.replace("https://youtube.com/", "https://www.youtube.com/")
            } else if (parseUrl.startsWith("vnd.youtube://www.youtube.com/watch?v=")) {
                parseUrl = parseUrl.replace("vnd.youtube://", "https://")
            } else if (parseUrl.startsWith("vnd.youtube://")) {
                parseUrl = parseUrl.replace(
                    "vnd.youtube://",
                    "https://www.youtube.com/watch?v=",
                )
            } else if (parseUrl.startsWith("vnd.youtube:")) {
                parseUrl = parseUrl.replace(
                    "vnd.youtube:",
                    "https://www.youtube.com/watch?v=",
                )
            } else if (parseUrl.startsWith("https://youtube.com/shorts/")) {
                parseUrl = parseUrl.replace(
                    "https://youtube.com/shorts/",
                    "https://www.youtube.com/watch?v=",
                ).replace("?feature=share", "")
            } else if (parseUrl.startsWith("https://www.youtube.com/shorts/")) {
                parseUrl = parseUrl.replace(
                    "https://www.youtube.com/shorts/",
                    "https://www.youtube.com/watch?v=",
                ).replace("?feature=share", "")
            } else if (parseUrl.startsWith("https://www.pornflip.com/v/")) {
                parseUrl = parseUrl.replace(
                    "https://www.pornflip.com/v/",
                    "https://www.youtube.com/watch?v=",
                )
            } else if (parseUrl.startsWith("https://www.youtube.com/embed/") && parseUrl.contains("?")) {
                // Cuts at the first "?" so embed parameters are dropped; .../embed/abc?rel=0
                // becomes watch?v=abc. The contains check on this branch ensures index is never
                // -1.
                val length = parseUrl.length
                var index = -1
                for (i in 0 until length) {
                    if (parseUrl[i] == '?') {
                        index = i
                        break
                    }
                }

                parseUrl = parseUrl.substring(0, index)
                parseUrl = parseUrl.replace("https://www.youtube.com/embed/", "https://www.youtube.com/watch?v=")
            } else if (parseUrl.startsWith("https://www.youtube.com/embed/")) {
                parseUrl = parseUrl.replace("https://www.youtube.com/embed/", "https://www.youtube.com/watch?v=")
            } else if (parseUrl.startsWith("http://www.youtube.com/watch?v=")) {
                parseUrl = parseUrl.replace("http://www.youtube.com/watch?v=", "https://www.youtube.com/watch?v=")
            } else if (parseUrl.startsWith("https://www.youtube.com/v/")) {
                // Only the literal "?autoplay=1" is removed; other parameters stay.
                parseUrl = parseUrl
                    .replace("https://www.youtube.com/v/", "https://www.youtube.com/watch?v=")
                    .replace("?autoplay=1", "")
            } else if (parseUrl.startsWith("https://youtube.com/shorts/")) {
                parseUrl = parseUrl.replace(
                    "https://youtube.com/shorts/",
                    "https://www.youtube.com/watch?v=",
                ).replace("?feature=share", "")
            } else if (parseUrl.startsWith("https://music.youtube.com/watch?v=")) {
                parseUrl = parseUrl.replace("https://music.youtube.com/watch?v=", "https://www.youtube.com/watch?v=")
                var index = -1
                if (parseUrl.contains("&")) {
                    val length = parseUrl.length
                    for (i in 0 until length) {
                        if (parseUrl[i] == '&') {
                            index = i
                            break
                        }
                    }

                    // the truncated value is not used; the query string is kept
                    parseUrl.substring(0, index)
                }
            } else if (!parseUrl.contains("?list=") && parseUrl.contains("&v=")) {
                // Keeps everything after the first "&v=", so .../watch?feature=x&v=abc&t=3 becomes
                // watch?v=abc&t=3.
                val id = parseUrl.split("&v=")
                if (id.size > 1) {
                    parseUrl = "https://www.youtube.com/watch?v=" + id[1]
                }
            } else if (parseUrl.contains("v=")) {
                parseUrl = toWatchUrl(url)
            }
        }

        // Second pass: anything still not in watch?v= or watch?list= form is reduced to its v
        // parameter if "v=" appears. Otherwise it is logged with the original url and tag and
        // returned as is.
        if (!parseUrl.startsWith("https://www.youtube.com/watch?v=") && !parseUrl.startsWith("https://www.youtube.com/watch?list=")) {
            if (parseUrl.contains("v=")) {
                parseUrl = toWatchUrl(parseUrl)
            } else {
                HotFixManager.log.log("url_check", Pair("type", "video"), Pair("url", url), Pair("tag", tag))
            }
        }
        return parseUrl
    }

    @JvmStatic
    fun ensureScheme(url: String, tag: String): String {
        var newUrl = if (url.startsWith("https://m.")) {
            url.replace("https://m.", "https://www.")
        } else {
            url
        }
        if (!newUrl.startsWith("http")) {
            newUrl = "https://$newUrl"
            HotFixManager.log.log("url_check", Pair("type", "url"), Pair("url", url), Pair("tag", tag))
        }
        return newUrl
    }

    private fun toWatchUrl(url: String): String {
        // Uri.parse reads v from the query; when it is absent or empty, the raw split below is
        // tried.
        var videoId = Uri.parse(url).getQueryParameter("v")
        if (TextUtils.isEmpty(videoId)) {
            // fall back to the 11 characters following the first "v="
            val sp = url.split("v=")
            if (sp.size > 1) {
                // Keeps whatever follows "v=" when fewer than 11 characters are there.
                videoId = sp[1].take(11)
            }
        }

        // If neither step yields an id, the input is returned unchanged.
        if (!TextUtils.isEmpty(videoId)) {
            return "https://www.youtube.com/watch?v=$videoId"
        }
        return url
    }
}
