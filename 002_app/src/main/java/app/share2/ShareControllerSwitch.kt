package app.share2

import app.share3.ShareFunctionKey
import app.tracking2.ControllerService
import app.core2.AppVariant
import com.google.gson.reflect.TypeToken
import analytics.AnalyticsSdk

/**
 * Reads the "is_open" flag from config parsed for the current variant.
 */
class ShareControllerSwitch : ShareFunctionKey("controller"), ControllerService {
    override fun isOpen(): Boolean {
        val variantName = AppVariant.instance.getVariantName()
        val configJson = function
        val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
        val config = AnalyticsSdk.parseConfig(configJson, variantName, type) as Map<*, *>?
        return (config?.get("is_open") as Boolean?
            ?: (variantName.equals("gp", ignoreCase = true).not()))
    }
}
