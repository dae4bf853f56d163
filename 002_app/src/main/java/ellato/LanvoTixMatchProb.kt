/*
 * Gson-mapped record pairing an action code with an integer probability and optional string
 * parameters.
 */
package ellato

import com.google.gson.annotations.SerializedName

data class LanvoTixMatchProb(
    @SerializedName("action")
    var actionCode: String?,
    @SerializedName("prob")
    var probability: Int,
    @SerializedName("params")
    var params: Map<String, String>?
)
