/*
 * Holds a feedback id read from the feedback_id JSON field; equality, hash and text form all
 * depend on that id alone.
 */
package app.feedback

import com.google.gson.annotations.SerializedName

class FeedbackEntity {
    @SerializedName("feedback_id")
    var feedbackId: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is FeedbackEntity) {
            return this.feedbackId == other.feedbackId
        }
        return false
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, so two entities that both have null ids are equal and share a
        // hash.
        return feedbackId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FeedbackEntity(id=$feedbackId)"
    }
}
