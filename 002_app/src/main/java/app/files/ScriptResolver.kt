/*
 * Maps a page URL to script text. Two fixed names read a local script directly, and other URLs are
 * keyed by host. The first time a host is seen, its check data is fetched, its two type fields are
 * AES-decrypted, and the result is cached in memory. Later URLs on the same host reuse that entry.
 * The text itself always comes from ProviderService.describe.
 */
package app.files

import android.net.Uri
import app.io.AesUtil
import app.model.JsCheckData
import app.provider.ProviderService
import com.ixvonex.extractor.host.common.CommonApplication

/**
 * 按 host 缓存解密后的脚本配置；base 与 youtubesearchv3 直接读取本地脚本
 **/
object ScriptResolver {

    /**
     * Keyed by URI host, so different paths on one host share an entry. A fetch that returns null
     * leaves the host uncached, so it is fetched again on the next call.
     */
    private val scriptCache: MutableMap<String, JsCheckData> = mutableMapOf()

    suspend fun resolveScript(url: String): String? {
        // These names become the check type directly, so describe reads script_base or
        // script_youtubesearchv3. A null result here becomes an empty string rather than null.
        if (url == "base" || url == "youtubesearchv3") {
            return ProviderService.getInstance()
                .describe(
                    CommonApplication.context ?: throw  NullPointerException(),
                    JsCheckData(
                        "",
                        url,
                        1,
                        "",
                        true
                    )
                ) ?: ""
        }
        val currentUri = Uri.parse(url)

        // A URL with no host, such as a bare word, returns null.
        val host = currentUri.host ?: return null

        return if (scriptCache.containsKey(host)) {
            scriptCache[host]?.let{
                ProviderService.getInstance()
                    .describe(
                        CommonApplication.context ?: throw  NullPointerException(),
                        it)
            }
        } else {
            ProviderService.getInstance().fetchItem(url)?.let {
                val data = JsCheckData(
                    analyticsType = AesUtil.decrypt(it.analyticsType, "AES_KEY_PLACEHOLDER", "AES_KEY_PLACEHOLDER") ?: "",
                    checkType = AesUtil.decrypt(it.checkType, "AES_KEY_PLACEHOLDER", "AES_KEY_PLACEHOLDER") ?: "",
                    rootMatch = it.rootMatch,
                    ua = it.ua,
                    isSupport = it.isSupport
                )
                // Cached before describe runs, so the entry stays even if describe returns null.
                scriptCache[host] = data
                ProviderService.getInstance().describe(CommonApplication.context ?: throw NullPointerException(), data)
            }
        }
    }
}
