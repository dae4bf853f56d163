/*
 * Display interval mapped by Gson; showFrequency matches type to a ShowFrequency ignoring case, so
 * "EVERY" gives Every and unknown text gives null.
 */
package app.configdialog

import com.google.gson.annotations.SerializedName

data class Interval(
    // 根据 type 获取展示频率
    @SerializedName("type") private val type: String,
    @SerializedName("day") val day: Int
) {
    val showFrequency: ShowFrequency?
        get() = enumValues<ShowFrequency>().firstOrNull {
            it.name.equals(
                type,
                true
            )
        }

}
