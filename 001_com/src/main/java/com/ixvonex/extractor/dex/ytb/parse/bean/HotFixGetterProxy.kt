/*
 * Forwards every IHotFixGetter call to an optional delegate. When the delegate is null, calls
 * return null, except isEnvDebug, which returns false. getJsContent, getMainHost, aesDecode and
 * aesEncode also catch any Throwable from the delegate, log its stack trace as a warning under
 * TAG, and return null. The remaining calls let delegate exceptions reach the caller.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import android.content.Context
import android.util.Log
import com.ixvonex.extractor.base.ytb.analysis.ITag
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.dex.url.Logger

/**
 * The delegate may be null. Every method reaches it through a safe call, so a missing delegate
 * never throws here.
 */
class HotFixGetterProxy(
    private val hotFixGetter: IHotFixGetter?
):IHotFixGetter {

    companion object{
        private const val TAG = "HotFixGetterProxy"
    }
    override fun getCCLanguage(): List<String>? {
        return hotFixGetter?.getCCLanguage()
    }

    /**
     * The spread operator passes the caller's arguments on as separate varargs rather than as one
     * nested array.
     */
    override fun getExtra(vararg params: Any): Any? {
        return hotFixGetter?.getExtra(*params)
    }

    override fun getContext(): Context? {
        return hotFixGetter?.getContext()
    }

    /**
     * A failure while loading the script becomes a null result, the same as when no delegate is
     * set.
     */
    override suspend fun getJsContent(fileName: String?): String? {
        return try {
            hotFixGetter?.getJsContent(fileName)
        }catch (throwable:Throwable){
            Logger.logWarning(TAG, Log.getStackTraceString(throwable))
            null
        }
    }

    override fun getItag(itag: String?): ITag? {
        return hotFixGetter?.getItag(itag)
    }

    override fun getConfig(section: String?, function: String?): String? {
        return hotFixGetter?.getConfig(section, function)
    }

    override fun isEnvDebug(): Boolean {
        // A missing delegate, or a null from it, counts as a non-debug environment.
        return hotFixGetter?.isEnvDebug() ?: false
    }

    override fun getMainHost(): String? {
        return try {
            hotFixGetter?.getMainHost()
        }catch (throwable:Throwable){
            Logger.logWarning(TAG, Log.getStackTraceString(throwable))
            null
        }
    }

    /**
     * This call has no catch, so exceptions raised by the delegate propagate unchanged.
     */
    override fun callJsFunction(functionBody: String?, key: String?): String? {
        return hotFixGetter?.callJsFunction(functionBody, key)
    }

    override fun aesDecode(data: String, iKey: String, vKey: String): String? {
        return try {
            hotFixGetter?.aesDecode(data, iKey, vKey)
        }catch (throwable:Throwable){
            Logger.logWarning(TAG, Log.getStackTraceString(throwable))
            null
        }
    }

    override fun aesEncode(data: String, iKey: String, vKey: String): String? {
        return try {
            hotFixGetter?.aesEncode(data, iKey, vKey)
        }catch (throwable:Throwable){
            Logger.logWarning(TAG, Log.getStackTraceString(throwable))
            null
        }

    }
}
