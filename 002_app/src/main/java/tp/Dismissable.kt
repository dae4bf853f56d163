package tp

/**
 * The host the comment pages sit in (the comments dialog): a page closes the whole host, or goes
 * back from a page the host shows over the list (the replies page).
 */
interface Dismissable {
    fun dismissHost()

    fun goBack()
}
