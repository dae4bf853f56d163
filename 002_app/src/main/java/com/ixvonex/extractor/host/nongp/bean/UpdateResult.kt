/*
 * Update outcome with the same fields as JarUpdateResult plus fileType, which defaults to
 * FILE_TYPE_JS; unlike that class, it isn't Serializable.
 */
package com.ixvonex.extractor.host.nongp.bean

import kotlin.jvm.JvmField

class UpdateResult {
    @JvmField
    var result = 0
    @JvmField
    var jarVerCode: Long = 0
    @JvmField
    var jarFilePath: String? = null
    @JvmField
    var usedTime: Long = 0
    @JvmField
    var errMsg: String? = null
    var fileType: Int = FILE_TYPE_JS

    companion object {
        const val FILE_TYPE_JS = 0
        const val FILE_TYPE_JAR = 1
    }
}
