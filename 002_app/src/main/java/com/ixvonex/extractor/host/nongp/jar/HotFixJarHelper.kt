/*
 * Maps a hot-fix version code to its jar file name and back, e.g. 7 gives "hf_7.jar", which parses
 * back to 7.
 */
package com.ixvonex.extractor.host.nongp.jar

object HotFixJarHelper {
    @JvmStatic
    fun getJarFileName(verCode: Long): String {
        return "hf_${verCode}.jar"
    }

    @JvmStatic
    fun getJarVerCodeFromName(name: String): Int {
        return name.replace("hf_", "").replace(".jar", "").trim().toInt()
    }
}
