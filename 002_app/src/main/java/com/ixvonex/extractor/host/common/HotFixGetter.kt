/*
 * Supplies host services to the hot-fix layer through IHotFixGetter. It wraps the host name
 * lookup, script fetching, JS signature calls, itag lookup, AES helpers and config reads. Most
 * methods only delegate. The null handling and fixed return values below are the behaviour that
 * callers can see.
 */
package com.ixvonex.extractor.host.common

import android.content.Context
import android.text.TextUtils
import app.config.ConfigCenter
import app.core2.AppHostManager
import app.files.ScriptResolver
import app.io.AesUtil
import com.ixvonex.extractor.base.ytb.analysis.ITag
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter

class HotFixGetter(val app: Context) : IHotFixGetter {

    override fun getContext(): Context {
        return app
    }

    override fun getMainHost(): String {
        return AppHostManager.getInstance().getHostName()
    }

    /**
     * Always false, whatever the build.
     */
    override fun isEnvDebug(): Boolean {
        return false
    }

    /**
     * A null url and a script that cannot be resolved both give an empty string, never null.
     */
    override suspend fun getJsContent(url: String?): String {
        return if (url == null) "" else {
            ScriptResolver.resolveScript(url)?:""
        }
    }

    override fun callJsFunction(
        jsContent: String?,
        encodedSig: String?
    ): String {
        return JsFunctionHelper.callJsFunction(jsContent, encodedSig)
    }

    /**
     * A null or empty itag returns null without calling ITagHelper. The first call to ITagHelper
     * loads itag.json from assets.
     */
    override fun getItag(itag: String?): ITag? {
        return if (TextUtils.isEmpty(itag)) {
            null
        } else ITagHelper.getItag(itag!!)
    }

    override fun aesEncode(data: String, iKey: String, vKey: String): String? {
        return AesUtil.encrypt(data, iKey, vKey)
    }

    override fun aesDecode(data: String, iKey: String, vKey: String): String? {
        return AesUtil.decrypt(data, iKey, vKey)
    }

    /**
     * Always returns a new empty list, so no caption languages are offered.
     */
    override fun getCCLanguage(): List<String> {
        return arrayListOf()
    }

    override fun getConfig (key:String?,default:String?) :String?{
        // Returns null when either the key or the default is null or empty, so a lookup that has
        // no default is refused. Otherwise the stored value is converted with toString.
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(default)) return null
        return ConfigCenter.getInstance().getConfig(key!!,default!!)?.toString()
    }

    /**
     * Returns null for every set of arguments.
     */
    override fun getExtra(vararg params: Any): Any? {
       return null
    }
}
