/*
 * Serializable result of a jar update; @JvmField exposes each property to Java callers as a plain
 * field.
 */
package com.ixvonex.extractor.host.nongp.bean

import java.io.Serializable

import kotlin.jvm.JvmField

class JarUpdateResult : Serializable {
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
}
