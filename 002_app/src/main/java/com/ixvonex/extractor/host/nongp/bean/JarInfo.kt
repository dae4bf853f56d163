/*
 * Holds the version, path, size, checksum and time of a jar, with toString giving them as one JSON
 * object.
 */
package com.ixvonex.extractor.host.nongp.bean

import org.json.JSONException
import org.json.JSONObject

class JarInfo {
    var version = 0
    var filePath: String? = null
    var fileSize: Long = 0
    var jarMd5: String? = null
    var timeCons
            : Long = 0

    override fun toString(): String {
        // org.json's put drops a key whose value is null, so a missing filePath or jarMd5 is
        // absent from the output.
        val configJson = JSONObject()
        try {
            configJson.put("version", version)
            configJson.put("filePath", filePath)
            configJson.put("fileSize", fileSize)
            configJson.put("jarMd5", jarMd5)
            configJson.put("timeCons", timeCons)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return configJson.toString()
    }
}
