/*
 * Reads the pull_share settings lazily. Each value is read once on first access and then cached,
 * and missing keys fall back to the defaults given here.
 */
package app.adblock2

/**
 * pull_share 配置
 */
class PullShareFeature : AdblockFunction("pull_share") {

    val switchEnabled: Boolean by lazy { function.getBoolean("switch", false) }
    val pullInterval: Int by lazy { function.getInt("interval", 5) }
    val newUserThreshold: Int by lazy { function.getInt("new_user", 3) }
    val minAdNum: Int by lazy { function.getInt("min_ad_num", 10) }
}
