package app.databinding6

import app.feature.BackgroundPlayFunction

/**
 * The background-play switch of the remote config ("background_play" section, entry "enable");
 * off while the config does not turn it on.
 */
class BackgroundPlayFeature : BackgroundPlayFunction("enable") {
    val enabled: Boolean get() = function.getBoolean("is_open", false)

    companion object {
        val instance by lazy { BackgroundPlayFeature() }
    }
}
