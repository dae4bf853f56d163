package rate

/**
 * Told which store package and link a rating opened, and whether it opened.
 */
interface ReviewCallback {
    fun onResult(pkg: String, link: String, result: Boolean)
}
