package app.backpress

/**
 * A page that may consume the back press before its activity handles it; true means consumed.
 */
interface BackPressable {
    fun onBackPressed(): Boolean
}
