/*
 * Lazily reads the share_exit_num settings: a number-limit array, two flags and a time-zone
 * offset, each with a built-in default.
 */
package app.remoteconfig

import app.share3.ShareFunctionKey

class ShareExitNumConfig : ShareFunctionKey(key = "share_exit_num") {
    val shareNumLimit by lazy {
        // A missing or null remote array falls back to the fixed seven values below.
        function.get2<Array<Int>?>("share_num_limit", Array<Int>::class.java, null) ?: arrayOf(
            142953,
            247821,
            176333,
            192210,
            152293,
            222998,
            207839
        )
    }
    // 是否展示数字
    val isShowNum by lazy { function.getBoolean("is_show_num", true) }
    // 是否应用服务器时间
    val applyServerTime by lazy { function.getBoolean("apply_server_time", true) }
    // 时区偏移量
    val timeZoneOffset by lazy { function.getInt("time_zone_offset", 7) }
}
