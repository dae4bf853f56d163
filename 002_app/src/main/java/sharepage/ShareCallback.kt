package sharepage

/**
 * Told when the app a package was shared to returns, and whether it reported success.
 */
interface ShareCallback {
    fun onPackageShared(pkg: String, succeeded: Boolean)
}
