/*
 * Decides whether the share controller is open for the current app variant. It reads a per-variant
 * map from the "controller" function config. isEnabled and the filter-fragment provider both lead
 * to isOpen, so every caller gets the same answer.
 */
package app.share2

import app.share3.ShareFunctionKey
import app.tracking2.ControllerService
import app.tracking2.LanvoTixEnabledCheck
import app.tracking2.FilterFragmentProvider
import app.core2.IAppVariant as AppVariant
import com.google.gson.reflect.TypeToken

class ShareControllerSwitch : ShareFunctionKey("controller"), ControllerService, LanvoTixEnabledCheck, FilterFragmentProvider {
    /** The share entries of the lists' action dialogs follow this switch. */
    override fun getFilterFragment(): ControllerService = this

    override val isEnabled: Boolean get() = isOpen()

    override fun isOpen(): Boolean {
        val variantName = AppVariant.getInstance().getVariantName()
        val configJson = function
        val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
        val config = configJson.get2<Map<*, *>?>(variantName, type, null)
        // Used when the variant has no entry or no is_open value: a variant named "gp", in any
        // case, is closed and every other variant is open.
        return (config?.get("is_open") as Boolean?
            ?: (variantName.equals("gp", ignoreCase = true).not()))
    }
}
