/*
 * Decides whether the login switch is on for the current app channel. It looks the channel name up
 * first in the config-supplied map, then in the built-in map, and answers true when neither map
 * has the name.
 */
package account.login2

import app.core2.IAppVariant as AppVariant

class SupportLoginSwitch : AccountUrlConfig("support_login_switch") {
    companion object {
        private var instance: SupportLoginSwitch? = null
        private val defaultSwitchMap = mapOf("gp" to true, "nongp" to true)
        fun isSwitchEnabled(): Boolean {
            instance = instance ?: SupportLoginSwitch()
            return instance!!.switchMap[(AppVariant.getInstance().getChannelName())]
                ?: defaultSwitchMap[(AppVariant.getInstance().getChannelName())] ?: true
        }
    }

    /**
     * The config map is read once, and a null result is replaced by the built-in map.
     */
    private val switchMap: Map<String, Boolean> by lazy {
        function.get2(
            "switch_map", BooleanMapTypeToken().type, defaultSwitchMap
        ) ?: defaultSwitchMap
    }

}
