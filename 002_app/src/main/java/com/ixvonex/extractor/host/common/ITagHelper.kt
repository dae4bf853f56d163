/*
 * Maps itag strings to ITag descriptions read from the asset file itag.json. The first lookup
 * reads the file whole, parses it as a JSON array of objects and keys each entry by its itag
 * field. The map is kept in a static field, and each later lookup is a plain map read. Loading
 * depends on CommonApplication.context being set first.
 */
package com.ixvonex.extractor.host.common

import com.ixvonex.extractor.base.ytb.analysis.ITag
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ITagHelper {
    const val FILE_NAME = "itag.json"
    /**
     * Stays null when the file cannot be read, is empty, is not valid JSON or holds an empty
     * array. In that case every later lookup tries to load the file again.
     */
    @JvmField
    var iTagMap: MutableMap<String, ITag>? = null
    private fun init() {
        // Lines are joined without separators. This is harmless for JSON, because whitespace
        // between its tokens is optional.
        val stringBuilder = StringBuilder()
        var reader: BufferedReader? = null
        try {
            val assetManager = CommonApplication.context!!.assets
            reader = BufferedReader(InputStreamReader(assetManager.open(FILE_NAME)))
            var line= reader.readLine()
            while (line!=null) {
                stringBuilder.append(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (null != reader) {
                reader.close()
            }
        }
        if (stringBuilder.isEmpty()) return
        val parse = parse(stringBuilder.toString())
        if (null == parse || parse.isEmpty()) return
        // Sized to the number of entries. When two entries share an itag, the later one replaces
        // the earlier.
        iTagMap = HashMap(parse.size)
        for (item: ITag in parse) {
            iTagMap!![item.itag] = item
        }
    }

    private fun parse(json: String): List<ITag>? {
        try {
            val jsonArray = JSONArray(json)
            // An empty array gives null, which init treats the same as a parse failure.
            if (jsonArray.length() <= 0) {
                return null
            }
            val list = ArrayList<ITag>()
            var jo: JSONObject
            for (i in 0 until jsonArray.length()) {
                jo = jsonArray.getJSONObject(i)
                // Missing fields fall back to the opt defaults of an empty string, 0 or false, so
                // a missing field never raises an error.
                list.add(ITag().apply {
                    itag = jo.optString("itag")
                    width = jo.optInt("width")
                    height = jo.optInt("height")
                    format = jo.optString("format")
                    acodec = jo.optString("acodec")
                    vcodec = jo.optString("vcodec")
                    quality = jo.optString("quality")
                    title = jo.optString("title")
                    canList = jo.optBoolean("canList")
                    audioITag = jo.optInt("audio_itag")
                    needMerge = jo.optBoolean("need_merge")
                    needHide = jo.optBoolean("need_hide")

                    needTranscode = jo.optBoolean("need_transcode")
                    transcode = jo.optString("transcode")
                    group = jo.optInt("group")
                    priority=jo.optInt("priority")
                })
            }
            return list
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Loads the table when it is absent or empty, then looks up the key. Returns null when loading
     * failed or the itag is not listed.
     */
    fun getItag(itag: String): ITag? {
        if (null == iTagMap) {
            init()
        } else if (iTagMap!!.isEmpty()) {
            init()
        }
        return iTagMap?.get(itag)
    }
}
