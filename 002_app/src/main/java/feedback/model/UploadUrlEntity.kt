/*
 * Gson-mapped pair of a file name and its upload URL, read from "filename" and "url_put". Either
 * may be null.
 */
package feedback.model

import com.google.gson.annotations.SerializedName

data class UploadUrlEntity(
    @SerializedName("filename")
    var filename: String? = null,
    @SerializedName("url_put")
    var uploadUrl: String? = null
)
