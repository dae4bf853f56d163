/*
 * Reads the "data_source_update_info" entry of the "update" source, giving "" or 0 as the fallback
 * for md5, url, version code and version name. toString joins all four.
 */
package com.ixvonex.extractor.host.nongp.update

import app.function.SingleFunctionSource

internal class DataSourceUpdateInfo : SingleFunctionSource("update", "data_source_update_info") {
    override fun toString(): String = "version_name: ${versionName()}, version_code: ${versionCode()}" +
            ", md5: ${md5()}, url: ${url()}"
    fun md5(): String = function.getString("md5", "")
    fun url(): String = function.getString("url", "")
    fun versionCode(): Long = function.getLong("version_code", 0)
    fun versionName(): String = function.getString("version_name", "")
}
