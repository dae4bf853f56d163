/*
 * Lazily reads the exit_share switch, a minute interval and a new-user count, defaulting to on, 5
 * and 3.
 */
package app.remoteconfig

import app.share3.ShareFunctionKey

class SybeRioConfig : ShareFunctionKey(key = "exit_share") {
    val switchEnabled by lazy {
        function.getBoolean("switch", true)
    }

    val intervalMinute by lazy {
        function.getInt("interval_minute", 5)
    }

    val newUser by lazy {
        function.getInt("new_user", 3)
    }
}
