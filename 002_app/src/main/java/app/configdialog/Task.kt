/*
 * Dialog task mapped by Gson with content, filter and priority; coverTypes turns can_cover into a
 * list holding only SaveMode.Cover, or an empty list.
 */
package app.configdialog

import com.google.gson.annotations.SerializedName
import com.ixvonex.module.config_dialog_impl.config.Content
import app.dialog.SaveMode

data class Task(
    @SerializedName("content") val content: Content,
    @SerializedName("filter") val filter: Filter,
    @SerializedName("can_cover") val canCover: Boolean,
    @SerializedName("priority") val priority: Int
) {
    val coverTypes: List<SaveMode>
        get() = if (canCover) listOf(SaveMode.Cover) else emptyList()
}
