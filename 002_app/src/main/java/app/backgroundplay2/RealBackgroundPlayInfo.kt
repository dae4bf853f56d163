/*
 * Holds one user group's mode key, read by modeFromKey, and its optional search dialog settings.
 */
package app.backgroundplay2

import com.google.gson.annotations.SerializedName
import search.dialog.SearchDialogEntity

data class RealBackgroundPlayInfo(
    @SerializedName("mode")
    val mode: String,
    @SerializedName("dialog")
    val dialog: SearchDialogEntity?
)
