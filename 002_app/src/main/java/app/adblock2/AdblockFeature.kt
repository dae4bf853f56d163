/*
 * Exposes the adblock on/off switch. It is read once from the selected function's "switch" flag
 * and defaults to false.
 */
package app.adblock2

import app.function.DualFunctionSource

/**
 * 去广告功能配置
 */
class AdblockFeature : DualFunctionSource(
    "adblock",
    "home_toolbar_entrance", "share", "ad_block_switch"
) {

    /**
     * 该功能开关
     */
    val switchEnabled: Boolean by lazy {
        selectedFunction.getBoolean("switch", false)
    }
}
