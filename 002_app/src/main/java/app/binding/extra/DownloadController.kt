package app.binding.extra

import analytics.getConfigMap
import app.activation2.ISpActivationDataReader
import app.config4.Openable
import app.core2.AppVariant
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
     * The "gp" variant, the listed channels and the listed countries are always refused; a null
     * channel or country is not blocked.
     */
    fun isRegionAllowed(): Boolean {
        if (AppVariant.getInstance().getVariantName().equals("gp", ignoreCase = true)) {
            return false
        }
        if (ISpActivationDataReader.getInstance().channel?.lowercase(Locale.US) in blockedChannels) {
            return false
        }
        if (ISpActivationDataReader.getInstance().country?.lowercase(Locale.US) in blockedCountries) {
            return false
        }
        return true
    }

    /**
     * The fallback path honours "is_open" only when "cha_type" matches the current variant name
     * ignoring case; empty or other types defer to the region check.
     */
    override fun isOpen(): Boolean {
        return if (isFallbackNeeded()) {
            val chanelType = getSelectedFunction().getString("cha_type","") ?:""
            if (chanelType.isEmpty()){
                isRegionAllowed()
            }else{
                if (AppVariant.getInstance().getVariantName().equals(chanelType, true)){
                    getSelectedFunction().getBoolean("is_open", isRegionAllowed())
                }else{
                    isRegionAllowed()
                }
            }
        }else{
            // Otherwise the config is a map keyed by variant name, and a missing entry or flag
            // falls back to the region check.
            val defaultOpen = getSelectedFunction().getConfigMap<String, Boolean>(
                AppVariant.getInstance().getVariantName(),
                object : TypeToken<HashMap<String, Boolean>>() {}.type
            )?.get("is_open")
            return defaultOpen ?: isRegionAllowed()
        }
    }

}
