/*
 * Decides popup-player auto-play behaviour from remote config read through the inherited function
 * object, and only when playback stopped because of the lock screen. Every other check first calls
 * isAutoPlayEnabled, and shouldRequestPermission also keeps a counter in default shared
 * preferences.
 */
package popup

import app.databinding6.BackgroundPlayInfo
import app.function.SingleFunctionSource
import com.google.gson.reflect.TypeToken
import org.schabi.newpipe.App
import androidx.preference.PreferenceManager

class PopupPlayPolicyImpl : SingleFunctionSource("popup_play", "popup_auto_play_info"),
    PopupPlayerPolicy{

    private val buttonFlags = mapOf(
        "home_button" to false,
        "exit_app" to false
    )

    /**
     * Parsed once on first use from the "opportunity" map; a null result falls back to
     * buttonFlags, where both keys are false.
     */
    private val remoteFlags by lazy {
        val type = object : TypeToken<Map<String, Boolean>>() {}.type
        function.get2("opportunity", type, buttonFlags) ?: buttonFlags
    }

    override fun isAutoPlayEnabled(): Boolean {
        val isFromBackground = BackgroundPlayInfo.service.stopReason == BackgroundPlayInfo.PlayState.LOCK_SCREEN
        if (!isFromBackground){
            return false
        }
        val frequency = function.getBoolean("auto_play", false)
        return frequency
    }

    override fun shouldRequestPermission(): Boolean {
        if (!isAutoPlayEnabled()){
            return false
        }
        val frequency = function.getInt("permission_request_frequency", 0)
        if (frequency == 0) return true // 每次都展示
        val todayCount = PreferenceManager.getDefaultSharedPreferences(App.getApp()).getInt("permission_request_times", 0)
        // Example with frequency 3: stored counts 0, 1, 2, 3 give effective 0, 1, 2, 0, so the
        // calls return true, false, false, true; each call also writes effective plus one back.
        val effectiveCount = if (todayCount >= frequency) 0 else todayCount
        PreferenceManager.getDefaultSharedPreferences(App.getApp()).edit().putInt("permission_request_times", effectiveCount + 1).apply()
        return effectiveCount == 0
    }

    override fun isHomeButtonEnabled(): Boolean {
        if (!isAutoPlayEnabled()){
            return false
        }
        return remoteFlags["home_button"] ?: false
    }

    override fun isExitAppEnabled(): Boolean {
        if (!isAutoPlayEnabled()){
            return false
        }
        return remoteFlags["exit_app"] ?: false
    }


}
