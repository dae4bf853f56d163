/*
 * Decides whether comments are open for the current app variant. isOpen is a getter, not a lazy
 * value, so it is recomputed on every read.
 */
package app.comments2

import app.binding.feed.Openable
import app.configkit.fetchConfig
import app.core2.AppVariant
import app.function.DualFunctionSource
import com.google.gson.reflect.TypeToken

/**
 * 评论功能配置
 */
class CommentsFeature : DualFunctionSource(
    "comments",
    "controller", "detail", "comments_switch"
), Openable {

    /**
     * 评论功能是否开启
     */
    override val isOpen: Boolean
        get() {
            val key = AppVariant.variantName.key
            val default = true
            // In fallback mode, switch_map is looked up by variant key. A missing map, or a key
            // other than gp or nongp, still yields true.
            val result = if(isFallbackNeeded()) {
                val defaultMap = mapOf("gp" to true, "nongp" to true)
                val result = selectedFunction.getValue("switch_map", object : TypeToken<HashMap<String, Boolean>>() {}.type, defaultMap)
                (result ?: defaultMap)[key] ?: defaultMap[key] ?: default
            } else {
                // Otherwise the variant key names a config map whose is_open entry decides,
                // defaulting to true when either is absent.
                val result = selectedFunction.fetchConfig<Map<String, Boolean>>(key, object : TypeToken<HashMap<String, Boolean>>() {}.type)
                result?.get("is_open") ?: default
            }
            return result
        }
}
