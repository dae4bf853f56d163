/*
 * Holds a server reply as a message, a status code and an optional raw JSON object, which Gson
 * maps by the serialized field names.
 */
package config

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.ixvonex.network_interface.IModel

data class ConfigModel(
    @SerializedName("msg")
    override val msg: String = "",
    @SerializedName("status")
    override val status: Int = 0,
    @SerializedName("data")
    val data: JsonObject? = null
) : IModel<JsonElement>
