/*
 * Holds the search dialog config that Gson reads from keys named like each field.
 * MediaSearchHelper scales its durations and uses its host list.
 */
package search.dialog

import com.google.gson.annotations.SerializedName

data class SearchDialogEntity(
    @SerializedName(value = "isShowDialog")
    var isShowDialog: Boolean,

    @SerializedName(value = "searchDuration")
    var searchDuration: Double,

    @SerializedName(value = "resultsDisplayDuration")
    var resultsDisplayDuration: Double,

    @SerializedName(value = "hostList")
    var hostList: List<String>
)
