package requests

/**
 * Keeps the package of the share in progress, so the result coming back can be matched to it by
 * its request code.
 */
interface ShareResultHandler {
    fun currentPackage(): String?

    fun updateCurrentPackage(pkg: String?)

    fun requestCodeOf(pkg: String): Int = pkg.hashCode() and 0xffff
}
