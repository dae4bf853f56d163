/*
 * Holds a transmit id and content pair with value equality, so instances with equal fields compare
 * equal and hash alike.
 */
package app.lanvotix

class TransmitEntity(
    val transmitId: String,
    val transmitContent: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TransmitEntity
                && transmitId == other.transmitId
                && transmitContent == other.transmitContent
    }

    override fun hashCode(): Int {
        // Mixes both field hashes with the 31 multiplier, consistent with equals.
        return transmitId.hashCode() * 31 + transmitContent.hashCode()
    }

    override fun toString(): String {
        return "TransmitEntity(transmitId=$transmitId, transmitContent=$transmitContent)"
    }
}
