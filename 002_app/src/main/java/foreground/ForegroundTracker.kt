package foreground

/**
 * A module told when the app first comes to the foreground and on each later return.
 */
interface ForegroundTracker {
    fun name(): String

    val isFirstForeground: Boolean

    fun setFirstForeground(first: Boolean)

    fun onFirstForeground()

    fun onForeground()
}
