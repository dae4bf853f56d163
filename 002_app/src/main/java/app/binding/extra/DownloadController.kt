/*
 * Decides whether the download feature is open. isOpen looks in selectedFunction for an is_open
 * flag tied to the app variant, reading it one of two ways depending on useFallback, and defers to
 * isRegionAllowed when no flag applies.
 */
package app.binding.extra

import app.activation2.ISpActivationDataReader
import app.config4.Openable
import app.core2.IAppVariant as AppVariant
import app.function.DualFunctionSource
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import java.util.Locale

class DownloadController :
    DualFunctionSource("download", "controller", "base", "download"), Openable {

    companion object {
        private val blockedChannels = arrayOf("itel", "vivo")

        private val blockedCountries = arrayOf("cn", "us", "um", "vi", "as")
    }

    /**
     * Checks run in order, ignoring case: the gp variant, then channel, then country. For example,
     * country "US" lowercases to "us", which is in the blocked list, so the result is false.
     */
    fun isRegionAllowed(): Boolean {
        if (AppVariant.getInstance().getVariantName().equals("gp", ignoreCase = true)) {
            return false
        }
        if (ISpActivationDataReader.getReader().getChannel().lowercase(Locale.US) in blockedChannels) {
            return false
        }
        if (ISpActivationDataReader.getReader().getCountry().lowercase(Locale.US) in blockedCountries) {
            return false
        }
        return true
    }

    override fun isOpen(): Boolean {
        return if (useFallback) {
            // An empty or missing cha_type, or one not matching the variant name (case ignored),
            // leaves the decision to the region rules.
            val chanelType = selectedFunction.getString("cha_type","") ?:""
            if (chanelType.isEmpty()){
                isRegionAllowed()
            }else{
                if (AppVariant.getInstance().getVariantName().equals(chanelType, true)){
                    selectedFunction.getBoolean("is_open", isRegionAllowed())
                }else{
                    isRegionAllowed()
                }
            }
        }else{
            // Reads a map stored under the variant name. A missing map or a missing is_open key
            // gives null, so the region rules decide.
            val defaultOpen = selectedFunction.get2<HashMap<String, Boolean>?>(
                AppVariant.getInstance().getVariantName(),
                object : TypeToken<HashMap<String, Boolean>>() {}.type, null
            )?.get("is_open")
            return defaultOpen ?: isRegionAllowed()
        }
    }

}
