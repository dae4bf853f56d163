/*
 * Result of a resource load; mInfo, lacking @JvmField, is reached from Java through a getter and
 * setter.
 */
package com.ixvonex.extractor.host.nongp.bean

import kotlin.jvm.JvmField

class ResourceLoadResult {
    @JvmField
    var mError: String? = null
    @JvmField
    var mVersion = 0
    @JvmField
    var mFilePath: String? = null
    var mInfo: String? = null
}
