package action

/**
 * Something the app puts on screen once, e.g. the first-run guide.
 */
interface ShowAction {
    fun show()
}
