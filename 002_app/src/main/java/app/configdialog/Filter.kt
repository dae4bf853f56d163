package app.configdialog

import com.google.gson.annotations.SerializedName

/**
 * @param newUser: 是否限制新用户
 *
 * @param scene: 触发机制
 * launch     (冷启动)
 * update     (覆盖安装)
 *
 * @param interval: 展示间隔
 * only       (只展示一次)
 * every      (每次触发都展示)
 * interval   (间隔时间展示)
 *
 */
data class Filter(
    // 是否新用户限制
    @SerializedName("new_user") val newUser: Int,
    @SerializedName("scene") val scene: List<String>,
    @SerializedName("interval") val interval: Interval
) {
    /**
     * Unknown scene names are dropped, so an empty or unmatched list gives no trigger types.
     */
    val triggerTypes: List<TriggerType>
        get() = scene.map { type ->
            enumValues<TriggerType>().firstOrNull { it.name.equals(type, true) }
        }.filterIsInstance<TriggerType>()
}
