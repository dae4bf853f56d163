/*
 * Reports whether the me-page adblock entrance is shown, caching the answer after the first read.
 */
package app.me

import app.function.DualFunctionSource

/**
 * "Me" 页面功能配置
 */
class MeFeature : DualFunctionSource("me", "entrance", "share", "ad_block_switch") {

    /**
     * 去广告入口是否打开
     */
    val entranceEnabled: Boolean by lazy {
        // Fallback config keeps the flag under switch, the other config under share_switch. Both
        // default to false.
        if (useFallback) {
            selectedFunction.getBoolean("switch", false)
        } else {
            selectedFunction.getBoolean("share_switch", false)
        }
    }

}
