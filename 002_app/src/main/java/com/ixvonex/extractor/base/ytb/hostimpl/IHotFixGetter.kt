/*
 * Services a host supplies to hot-fix code: context, a debug flag, config lookup by section and
 * function key, the main host, itag lookup, script fetching and calling, AES encode and decode,
 * extras, and caption language preferences.
 */
package com.ixvonex.extractor.base.ytb.hostimpl

import android.content.Context
import com.ixvonex.extractor.base.ytb.analysis.ITag
import java.io.IOException

interface IHotFixGetter {
    fun getContext(): Context?
    fun isEnvDebug(): Boolean
    fun getConfig(sectionKey: String?, functionKey: String?): String?
    fun getMainHost(): String?

    @Throws(IOException::class)
    fun getItag(itag: String?): ITag?
    suspend fun getJsContent(url: String?): String?
    fun callJsFunction(str: String?, key: String?): String?
    fun getExtra(vararg params: Any): Any?
    fun aesEncode(data: String, iKey: String, vKey: String): String?
    fun aesDecode(data: String, iKey: String, vKey: String): String?

    /**
     * 获取字幕相关首选语言，如 英语'en',中文繁体'zh-Hant'等
     */
    fun getCCLanguage(): List<String>?
}
