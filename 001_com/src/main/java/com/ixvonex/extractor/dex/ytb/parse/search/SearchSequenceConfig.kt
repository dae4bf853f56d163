/*
 * Supplies the ordered list of search strategy names as a StringCursor, with "native" then "js" by
 * default. A non-empty "search_seq" array in the "search_strategy" config replaces that order
 * entirely.
 */
package com.ixvonex.extractor.dex.ytb.parse.search

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.dex.cursor.StringCursor
import org.json.JSONObject

class SearchSequenceConfig(getter: IHotFixGetter) : StringCursor() {

    private val strategyNames: MutableList<String> = mutableListOf("native", "js")

    companion object {
    }

    init {
        //即使hotfix拿到的配置为{} 那么native + js 依然保底
        val configJson = getter.getConfig("search", "search_strategy")
        if (configJson != null && !TextUtils.isEmpty(configJson)) {
            // Text that is not a JSON object makes JSONObject throw, and the exception leaves the
            // constructor.
            val array = JSONObject(configJson).optJSONArray("search_seq")
            if (null != array && array.length() > 0) {
                // The defaults are cleared only here, so the array's names fully replace them, in
                // array order and with duplicates kept.
                strategyNames.clear()
                for (i in 0 until array.length()) {
                    strategyNames.add(array.getString(i))
                }
            }
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    override fun getItems(): List<String> = strategyNames
}
