/*
 * Builds a video's analyse info from its stream list. Each stream with a URL is kept. A ciphered
 * stream (s) gets its signature deciphered and appended as a URL parameter, or is dropped if that
 * fails. The kept streams are written as JSON files and read back through AnalyseInfoImpl.parse.
 */
package com.ixvonex.extractor.dex.parse

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.base.ytb.model.videoparse.VideoIntermediateInfo
import com.ixvonex.extractor.dex.model.AnalyseInfoImpl
import com.ixvonex.extractor.dex.model.SignedVideoFiles
import com.ixvonex.extractor.dex.sign.SignManager
import com.ixvonex.extractor.dex.url.GsonUtils
import com.ixvonex.extractor.dex.ytb.parse.bean.YoutubeVideoFile
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Turns a video's stream info into its analyse info: a ciphered signature is deciphered with the
 * sign function (SignManager) run by the host (callJsFunction) and added to the stream URL.
 */
class JsonVideoParser(private val log: IHotFixLog, private val getter: IHotFixGetter, private val request: IHotFixHttpRequest) {

    fun parseVideoInfo(videoId: String, info: VideoIntermediateInfo?): AnalyseInfoImpl {
        // Null info, null files and an empty list all return here, before the loop dereferences
        // info with !!.
        if (info?.files.isNullOrEmpty()) {
            return AnalyseInfoImpl().apply {
                isSuccessful = false
                msg = "no streams"
            }
        }
        var signFun: String? = null
        val files = JSONArray()
        for (file in info!!.files) {
            var url = file.url
            // A stream without a URL is skipped even when it carries a cipher.
            if (url.isNullOrEmpty()) continue
            if (!file.s.isNullOrEmpty()) {
                // The sign function is looked up on the first ciphered stream, with the cached
                // copy used when fetching returns empty. If both are empty, signFun stays empty,
                // so every later ciphered stream tries again.
                if (signFun.isNullOrEmpty()) {
                    signFun = SignManager.getInstance().getSignOrFetch(request, getter, log)
                        .takeUnless { it.isNullOrEmpty() } ?: SignManager.getInstance().cachedSign
                }
                val signature = if (signFun.isNullOrEmpty()) null else getter.callJsFunction(signFun, file.s)
                // With no sign function or an empty result, only this ciphered stream is dropped;
                // unciphered streams still go through.
                if (signature.isNullOrEmpty()) continue
                // The parameter name is the format's sp when it is a SignedVideoFiles. For
                // example, sp=sig with a deciphered value of AB/C appends &sig=AB%2FC.
                val name = (file as? SignedVideoFiles)?.signature ?: "signature"
                url += "&$name=" + URLEncoder.encode(signature, "UTF-8")
            }
            val videoFile = YoutubeVideoFile().apply {
                setQuality(file.itag)
                setF_id("${videoId}_${file.itag}")
                // A missing or non-numeric length becomes 0.
                setLength(file.length?.toLongOrNull() ?: 0)
                setUrl(url)
            }
            files.put(JSONObject(GsonUtils.toJson(videoFile)))
        }
        val json = JSONObject()
            .put("id", videoId)
            .put("url", "https://www.youtube.com/watch?v=$videoId")
            .put("title", info.title)
            .put("author", info.author)
            .put("duration", info.duration)
            .put("files", files)
        return AnalyseInfoImpl.parse(json.toString(), getter)!!.apply {
            // One video or audio entry is enough for success. The !! throws if parse returns null.
            isSuccessful = videoList.isNotEmpty() || audioList.isNotEmpty()
            if (!isSuccessful) {
                msg = "no playable streams"
            }
        }
    }
}
