/*
 * Holds one check result whose fields Gson maps to and from the snake_case JSON keys named in
 * their SerializedName annotations.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class JsCheckData(

    /**
     * analytics type
     */
    @SerializedName("analytics_type")
    val analyticsType: String,

    /**
     * check type
     */
    @SerializedName("check_type")
    val checkType: String,

    @SerializedName("root_match")
    val rootMatch: Int,

    /**
     * user agent
     */
    @SerializedName("ua")
    val ua: String,

    /**
     * whether supported
     */
    @SerializedName("support")
    val isSupport: Boolean,

)
