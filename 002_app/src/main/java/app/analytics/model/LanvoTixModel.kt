/*
 * Holds a response envelope of message, status code and raw JSON payload, which Gson maps from the
 * keys msg, status and data. The val fields start as empty, zero and null and are filled when Gson
 * deserializes the object. Equality, hashing and the text form all use the three fields together,
 * so envelopes with equal payload JSON compare equal.
 */
package app.analytics.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.ixvonex.network_interface.IModel

class LanvoTixModel constructor() : IModel<JsonElement> {
    @SerializedName("msg")
    public override val msg: String = ""

    @SerializedName("status")
    public override val status: Int = 0

    @SerializedName("data")
    @JvmField
    public final val data: JsonElement? = null


    /**
     * Exposes the same JsonElement as the data field, typed as Any?, and returns null when the key
     * was absent.
     */
    public fun getData(): Any? {
        return data
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LanvoTixModel) {
            return false
        }
        if (!(msg == other.msg)) {
            return false
        }
        if (!(status.compareTo(other.status) == 0)) {
            return false
        }
        if (!(data == other.data)) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = msg.hashCode()
        result = 31 * result + status
        // A null payload adds 0, so a message hash h with status 2 and no data gives 31 * (31 * h
        // + 2).
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        val buf = StringBuilder()
        buf.append("LanvoTixModel(")
        buf.append("msg=")
        buf.append(msg)

        buf.append(", ")

        buf.append("status=")
        buf.append(status)

        buf.append(", ")

        buf.append("data=")
        buf.append(data)

        buf.append(")")
        return buf.toString()
    }
}
