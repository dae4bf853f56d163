package app.feedback

import com.google.gson.annotations.SerializedName
import com.ixvonex.network_interface.IModel

/**
 * This is the server envelope around a single feedback entity. The payload is private and read
 * only through getData.
 */
class FeedbackResponse : IModel<FeedbackEntity> {

    @SerializedName("status")
    override val status: Int = 0

    @SerializedName("msg")
    override val msg: String = ""

    @SerializedName("data")
    private val data: FeedbackEntity? = null


    /**
     * This returns the entity typed as Any?, so callers must cast it back to FeedbackEntity.
     */
    fun getData(): Any? = data

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is FeedbackResponse) {
            // Equality compares all three fields. The data part uses FeedbackEntity.equals, which
            // compares only the id.
            return status == other.status && msg == other.msg && data == other.data
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash uses the standard 31 multiplier. For example, status 1 with msg and data both
        // null gives (1*31+0)*31+0 = 961.
        var result = status
        // Gson may leave msg null despite its declared type
        result = result * 31 + (msg?.hashCode() ?: 0)
        result = result * 31 + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedbackResponse(status=$status, msg=$msg, data=$data)"
    }

}
