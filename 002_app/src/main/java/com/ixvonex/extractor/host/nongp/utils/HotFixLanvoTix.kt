/*
 * Sends hot-fix analytics events through AnalyticsSdk for four actions: copying a jar, downloading
 * a jar, loading a jar and loading a resource. Each action has begin, fail and succ helpers. Each
 * helper logs the action code with a "type" pair, plus version, error, scene or message pairs
 * where they apply. Nullable inputs become empty strings before logging. getExceptionInfo reduces
 * an exception to a short error text.
 */
package com.ixvonex.extractor.host.nongp.utils

import android.text.TextUtils
import app.analytics.EventListener
import analytics.AnalyticsSdk
import com.ixvonex.extractor.host.nongp.bean.JarInfo

object HotFixLanvoTix : EventListener {

    const val copy_jar_action = "copy_jar"
    const val download_jar_action = "download_jar"
    const val load_jar_action = "load_jar"
    const val load_res_action = "load_res"

    @JvmStatic
    fun copyFile(fileName: String) {
        log(
            copy_jar_action,
            "type" to "begin",
            "jar_ver" to fileName
        )
    }

    @JvmStatic
    fun copyFileFail(fileName: String, error: String) {
        log(
            copy_jar_action,
            "type" to "fail",
            "error" to error,
            "jar_ver" to fileName
        )
    }

    @JvmStatic
    fun copyFileSucc(fileName: String) {
        log(
            copy_jar_action,
            "type" to "succ",
            "jar_ver" to fileName
        )
    }

    /**
     * A null or empty version is logged as "", so the pair never carries null. The !! below runs
     * only after isEmpty has ruled out null.
     */
    @JvmStatic
    fun downloadJar(ver: String?) {
        log(
            download_jar_action,
            "type" to "begin",
            "jar_ver" to if (TextUtils.isEmpty(ver)) {
                ""
            } else {
                ver!!
            }
        )
    }

    @JvmStatic
    fun downloadJarFail(error: String?, ver: String?) {
        log(
            download_jar_action,
            "type" to "fail",
            "jar_ver" to if (TextUtils.isEmpty(ver)) {
                ""
            } else {
                ver!!
            },
            "error" to if (TextUtils.isEmpty(error)) {
                ""
            } else {
                error!!
            }
        )
    }

    @JvmStatic
    fun downloadJarSucc(ver: String?) {
        log(
            download_jar_action,
            "type" to "succ",
            "jar_ver" to if (TextUtils.isEmpty(ver)) {
                ""
            } else {
                ver!!
            }
        )
    }

    /**
     * Prefers the message and falls back to the class's simple name. A null exception gives "". An
     * IllegalStateException with no message gives "IllegalStateException".
     */
    @JvmStatic
    fun getExceptionInfo(e: Exception?): String {
        return if (e == null) {
            ""
        } else when {
            TextUtils.isEmpty(e.message) -> e::class.java.simpleName
            else -> e.message.toString()
        }
    }

    @JvmStatic
    fun loadJar() {
        log(
            load_jar_action,
            "type" to "begin"
        )
    }

    /**
     * When jarInfo is null, "jar_ver" becomes the text "null", because toString runs on the null
     * result. "jar_info" falls back to "" in that case.
     */
    @JvmStatic
    fun loadJarFail(resultCode: Int, msg: String?, jarInfo: JarInfo?) {
        log(
            load_jar_action,
            "type" to "fail",
            "jar_ver" to jarInfo?.version.toString(),
            "code" to resultCode.toString(),
            "msg" to if (TextUtils.isEmpty(msg)) {
                ""
            } else {
                msg!!
            },
            "jar_info" to (jarInfo?.toString() ?: "")
        )
    }

    /**
     * Uses the same null rule as loadJarFail: a null jarInfo is logged as "null" under "jar_ver".
     */
    @JvmStatic
    fun loadJarSucc(jarInfo: JarInfo?) {
        log(
            load_jar_action,
            "type" to "succ",
            "jar_ver" to jarInfo?.version.toString()
        )
    }

    /**
     * The resource name is logged under "jar_ver", the same key the jar events use for versions.
     */
    @JvmStatic
    fun loadRes(scene: String, resource: String) {
        log(load_res_action,
            "type" to "begin",
            "scene" to scene,
            "jar_ver" to resource
        )
    }

    @JvmStatic
    fun loadResFail(scene: String, resource: String, error: String) {
        log(
            load_res_action,
            "type" to "fail",
            "scene" to scene,
            "jar_ver" to resource,
            "error" to error
        )
    }

    @JvmStatic
    fun loadResSucc(scene: String, resource: String) {
        log(
            load_res_action,
            "type" to "succ",
            "scene" to scene,
            "jar_ver" to resource
        )
    }

    /**
     * Both EventListener overrides forward straight to AnalyticsSdk. probLog also passes the
     * probability through unchanged.
     */
    override fun log(actionCode: String, vararg pairs: Pair<String, String>) {
        AnalyticsSdk.log(actionCode, *pairs)
    }

    override fun probLog(actionCode: String, probability: Int, vararg pairs: Pair<String, String>) {
        AnalyticsSdk.log(actionCode, probability, *pairs)
    }
}
