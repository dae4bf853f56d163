/*
 * Supplies the ordered analyser keys that a StringCursor walks: "native" then "js" by default,
 * replaced entirely by the analyse_seq array from the analyse_strategy JSON config.
 */
package com.ixvonex.extractor.dex.analysis

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.dex.cursor.StringCursor
import org.json.JSONObject

class AnalyseSequenceConfig(getter: IHotFixGetter) : StringCursor() {

    private val sequence: MutableList<String> = mutableListOf("native", "js")

    init {
        val str = getter.getConfig("analyse", "analyse_strategy")
        if (str != null) {
            if (!TextUtils.isEmpty(str)) {
                val obj = JSONObject(str)
                val arr = obj.optJSONArray("analyse_seq")
                // An absent or empty array keeps the defaults, and a config string that is not
                // valid JSON makes JSONObject throw out of the constructor.
                if (arr != null && arr.length() > 0) {
                    sequence.clear()
                    for (i in 0 until arr.length()) {
                        sequence += arr.getString(i)
                    }
                }
            }
        }
    }

    override fun getItems() = sequence

    companion object

}
