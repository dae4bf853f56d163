/*
 * Outcome of loading a jar; success means only that a classLoader is present, whatever errorCode
 * holds.
 */
package com.ixvonex.extractor.host.nongp.bean

class JarLoadResult {
    var errorMsg: String? = null
    var errorCode = 0
    var classLoader: ClassLoader? = null
    var jarInfo: JarInfo? = null
    fun isSuccess(): Boolean {
        return classLoader != null
    }

    fun setJarVersionCode(jarVer: Int) {
        if (jarInfo == null) {
            jarInfo = JarInfo()
        }
        jarInfo!!.version = jarVer
    }
}
