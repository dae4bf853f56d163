package refresh

import app.binding.handler.ItemsController

/**
 * Pull-to-refresh on a list page: loads the first page again without clearing what is shown.
 */
interface ListRefreshCallbacks {
    fun reloadData()

    /**
     * The list's adapter side, handed over once the page binds it.
     */
    var listener: ItemsController?

    /**
     * Whether the list asks for a further page when scrolled to its end.
     */
    fun isLoadMoreEnabled(): Boolean
}
