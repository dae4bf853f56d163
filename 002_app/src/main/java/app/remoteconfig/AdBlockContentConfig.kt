package app.remoteconfig

import app.share3.ShareFunctionKey

/**
 * Each value is read once on first access and cached, so later remote config updates are not seen
 * by this instance; missing keys yield an empty string.
 */
class AdBlockContentConfig : ShareFunctionKey(key = "ad_block_content") {
    val gpLinkMsg by lazy { getFunction().getString("gp_link_msg", "") }
    val gpLinkLink by lazy { getFunction().getString("gp_link_link", "") }
    val apkLinkMsg by lazy { getFunction().getString("apk_link_msg", "") }
    val apkLinkLink by lazy { getFunction().getString("apk_link_link", "") }
    val apkApkMsg by lazy {getFunction().getString("apk_apk_msg", "") }
    val bannerTitle by lazy {getFunction().getString("banner_title", "") }
}
