/*
 * Turns a JSON string describing one media item into an AnalyseInfoImpl that holds its metadata,
 * its video and audio streams and at most one caption URL. parse fills the object in a fixed
 * order: top-level metadata and live manifest URLs first, then each entry of "files" sorted into
 * the video or audio list through the IHotFixGetter itag lookup, then the caption. Missing keys
 * give empty strings, zero, false or empty lists instead of errors, because only the opt accessors
 * of org.json are used. Text that is not a JSON object makes the JSONObject constructor throw
 * JSONException. Each call builds a fresh instance, so calls share no state.
 */
package com.ixvonex.extractor.dex.model

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.analysis.ITag
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo
import com.ixvonex.extractor.base.ytb.model.IAudioInfo
import com.ixvonex.extractor.base.ytb.model.ICaption
import com.ixvonex.extractor.base.ytb.model.IVideoInfo
import org.json.JSONArray
import org.json.JSONObject

class AnalyseInfoImpl : IAnalyseInfo {
    /**
     * parse never sets isSuccessful, status, msg or subReason, so they keep these defaults.
     */
    override var isSuccessful: Boolean = true
    override var status: String = ""
    override var id: String = ""
    override var url: String = ""
    override var image: String = ""
    override var title: String = ""
    override var author: String = ""
    override var duration: String = ""
    override var viewCount: String = ""
    override var publishAt: String = ""
    override var checkType: String = ""
    override var isLive: Boolean = false
    override var msg: String = ""
    override var subReason: String = ""
    override var dashManifestUrl: String = ""
    override var hlsManifestUrl: String = ""

    override var videoList: List<IVideoInfo> = listOf()

    override var audioList: List<IAudioInfo> = listOf()

    override var captionList: List<ICaption> = listOf()

    companion object {
        // optLong gives 0 and optString gives an empty string when a key is missing, so a sparse
        // file entry still yields an object.
        private fun parseAudio(json: JSONObject, iTag: ITag): IAudioInfo {
            return AudioInfoImpl(
                    iTag,
                    json.optString("f_id"),
                    json.optLong("length"),
                    json.optString("url")
            )
        }

        // Uses the same field mapping as parseAudio but wraps the values as a VideoInfoImpl.
        private fun parseVideo(json: JSONObject, iTag: ITag): IVideoInfo {
            return VideoInfoImpl(
                    iTag,
                    json.optString("f_id"),
                    json.optLong("length"),
                    json.optString("url")
            )
        }

        // Returns null only for an empty string. A non-empty string that is not a JSON object
        // throws from the first JSONObject constructor instead.
        @JvmStatic
        fun parse(videoInfo: String, getter: IHotFixGetter): AnalyseInfoImpl? {
            return if (TextUtils.isEmpty(videoInfo)) {
                null
            } else {
                val analyseInfo = AnalyseInfoImpl()
                fun parseStatus(obj: JSONObject) {
                    with(analyseInfo) {
                        // Only the value 1 means live: a missing key reads as 0, and any other
                        // number also gives false.
                        isLive = obj.optInt("live") == 1
                        val liveStream = obj.optJSONObject("live_stream")
                        // When "live_stream" is absent, both manifest URLs fall back to empty
                        // strings rather than null.
                        dashManifestUrl = liveStream?.optString("dashManifestUrl") ?: ""
                        hlsManifestUrl = liveStream?.optString("hlsManifestUrl") ?: ""
                        id = obj.optString("id")
                        url = obj.optString("url")
                        image = obj.optString("picture_big")
                        title = obj.optString("title")
                        author = obj.optString("author")
                        duration = obj.optString("duration")
                        viewCount = obj.optString("view_count")
                        publishAt = obj.optString("publish_time")
                        checkType = obj.optString("check_type")
                    }
                }

                parseStatus(JSONObject(videoInfo))
                // When "files" is missing, the fallback "[]" yields an empty array, so the loop
                // below does nothing and both lists stay empty.
                val files = JSONArray(JSONObject(videoInfo).optJSONArray("files")?.toString()
                        ?: "[]")
                val videoList: MutableList<IVideoInfo> = mutableListOf()
                val audioList: MutableList<IAudioInfo> = mutableListOf()

                (0 until files.length()).map { files.optJSONObject(it) }
                        .forEach { file ->
                            var quality = file.optString("quality")

                            // quality "999998" is looked up as itag "10001"
                            if (!TextUtils.isEmpty(quality) && quality == "999998") {
                                quality = "10001"
                            }
                            // If the getter knows no itag for this quality, the entry is silently
                            // dropped.
                            val iTag = getter.getItag(quality)
                            // Video is tested before audio, so a tag that reports both lands only
                            // in videoList. A tag that reports neither is dropped.
                            if (iTag != null && iTag.isVideo()) {
                                videoList.add(parseVideo(file, iTag))
                            } else if (iTag != null && iTag.isAudio()) {
                                audioList.add(parseAudio(file, iTag))
                            }
                        }

                fun parseListInfo() {
                    // The lists keep the order of "files", minus any skipped entries.
                    analyseInfo.videoList = videoList
                    analyseInfo.audioList = audioList
                }

                parseListInfo()
                fun parseCaption(obj: JSONObject) {
                    with(analyseInfo) {
                        // Reads "url_cc" from the top level, so there is at most one caption. An
                        // empty or missing value leaves captionList as the empty default.
                        val url = obj.optString("url_cc")
                        if (url.isNotEmpty()) {
                            val list = mutableListOf<ICaption>()
                            // Only url is set; t stays 1 and the other caption strings stay empty.
                            val caption = CaptionImpl()
                            caption.url = url
                            list.add(caption)
                            captionList = list
                        }
                    }
                }

                parseCaption(JSONObject(videoInfo))
                analyseInfo
            }

        }

    }


}
