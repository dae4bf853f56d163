/*
 * Gson-mapped per-channel config: the install-day threshold that splits new from old users, and
 * each group's play settings.
 */
package app.backgroundplay2

import com.google.gson.annotations.SerializedName

data class BackgroundPlayInfoByChannel(
    @SerializedName("install_day")
    val installDay: Int,
    @SerializedName("new_user")
    val newUser: RealBackgroundPlayInfo?,
    @SerializedName("old_user")
    val oldUser: RealBackgroundPlayInfo?
)
