/*
 * Holds the signed-in account's profile and tokens as supplied by LoginService. Instances compare
 * by value across all ten constructor properties. equals, hashCode and toString each go through
 * every property in declaration order, so two instances are equal only when all ten match, and
 * equal instances hash alike. A new property has to be added to all three, or equality, hashing
 * and printing will ignore it.
 */
package app.login2

class UserInfo(
    val name: String,
    val avatar: String,
    val mail: String,
    val pageId: String,
    val hasChannel: Boolean,
    val creationToken: String,
    val creationSource: String,
    val creationClickTrackingParams: String,
    val createToken: String,
    val createClickTrackingParams: String,
) {
    override fun equals(other: Any?): Boolean {
        // The identity check comes first, and the `is` check smart-casts other so its fields can
        // be compared.
        return if (this === other) true else other is UserInfo && name == other.name && avatar == other.avatar && mail == other.mail && pageId == other.pageId && hasChannel == other.hasChannel && creationToken == other.creationToken && creationSource == other.creationSource && creationClickTrackingParams == other.creationClickTrackingParams && createToken == other.createToken && createClickTrackingParams == other.createClickTrackingParams
    }

    override fun hashCode(): Int {
        // Folds each field in with a multiplier of 31, and hasChannel adds 1 or 0, e.g. hasChannel
        // true adds 1 before the next multiply.
        var result = name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + mail.hashCode()
        result = 31 * result + pageId.hashCode()
        result = 31 * result + (if (hasChannel) 1 else 0)
        result = 31 * result + creationToken.hashCode()
        result = 31 * result + creationSource.hashCode()
        result = 31 * result + creationClickTrackingParams.hashCode()
        result = 31 * result + createToken.hashCode()
        result = 31 * result + createClickTrackingParams.hashCode()
        return result
    }

    /**
     * The output includes every field, the mail address and token values among them, in
     * declaration order.
     */
    override fun toString(): String =
        StringBuilder().append("UserInfo(name=").append(name).append(", avatar=").append(avatar)
            .append(", mail=").append(mail).append(", pageId=").append(pageId).append(", hasChannel=")
            .append(hasChannel).append(", creationToken=").append(creationToken)
            .append(", creationSource=").append(creationSource)
            .append(", creationClickTrackingParams=").append(creationClickTrackingParams)
            .append(", createToken=").append(createToken).append(", createClickTrackingParams=")
            .append(createClickTrackingParams).append(")").toString()
}
