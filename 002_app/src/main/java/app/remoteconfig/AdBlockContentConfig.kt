/*
 * Reads text settings under the ad_block_content key, each fetched on first access with an
 * empty-string default.
 */
package app.remoteconfig

import app.share3.ShareFunctionKey

class AdBlockContentConfig : ShareFunctionKey(key = "ad_block_content") {
    /**
     * These four are Lazy objects read through .value, unlike the two delegated properties below.
     */
    val gpLinkMsg = lazy { function.getString("gp_link_msg", "") }
    val gpLinkLink = lazy { function.getString("gp_link_link", "") }
    val apkLinkMsg = lazy { function.getString("apk_link_msg", "") }
    val apkLinkLink = lazy { function.getString("apk_link_link", "") }
    val apkApkMsg by lazy {function.getString("apk_apk_msg", "") }
    val bannerTitle by lazy {function.getString("banner_title", "") }
}
