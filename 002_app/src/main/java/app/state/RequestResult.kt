/*
 * Pairs a send status with an optional throwable, compared by value, and offers shared success and
 * running results that carry no exception.
 */
package app.state

open class RequestResult(
    /** Status/state...defines what the data means */
    @JvmField val status: SendStatus,
    @JvmField val exception: Throwable?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares against the exact RequestResult class. An instance of any subclass therefore
        // equals only itself, and a null argument gives false.
        if (RequestResult::class.java != other?.javaClass) return false

        other as RequestResult
        if (status != other.status) return false
        return exception == other.exception
    }

    /** must account for changes in equals. */
    override fun hashCode(): Int {
        // This uses the same two fields as equals. A null exception contributes 0, so two results
        // with equal status and no exception hash alike.
        return 31 * status.hashCode() + (exception?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CommandState(status=" + status + ", exception=" + exception + ")"
    }

    companion object {
        @JvmField
        val success: RequestResult = RequestResult(SendStatus.SUCCESS, null)

        @JvmField
        val running: RequestResult = RequestResult(SendStatus.RUNNING, null)
    }
}
