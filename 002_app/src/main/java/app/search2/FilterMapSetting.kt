package app.search2

import app.function.SingleFunctionSource
import com.google.gson.reflect.TypeToken

abstract class FilterMapSetting(
    override val sectionKey: String,
    override val functionKey: String
) : SingleFunctionSource(sectionKey, functionKey) {

    /**
     * Falls back to the default both when the key is absent and when the stored value parses to
     * null.
     */
    val filterMap by lazy {
        function.get2<Map<String, String>?>(
            key = "filter_map",
            typeOfT = object : TypeToken<Map<String, String>>() {}.type,
            defaultValue = defaultFilterMap()
        ) ?: defaultFilterMap()
    }

    /**
     * Called up to twice on a null result, so it should be cheap and side-effect free.
     */
    abstract fun defaultFilterMap(): Map<String, String>

    /**
     * Reads the table now (remote config, else the default), so a search need not wait for it.
     */
    fun reset() {
        filterMap
    }
}
