package refresh

import app.binding.handler.Item
import app.binding.handler.ItemsController
import app.loadmore.LoadMoreViewHelper

/**
 * How a list gets its items: the first page on refresh, the next one on load-more (null when
 * the request failed); and the list's adapter side, handed over once the page binds it.
 */
interface ListRefreshCallbacks {
    suspend fun refreshItems(): List<Item>?

    suspend fun loadItems(): List<Item>?

    val loader: LoadMoreViewHelper?

    var itemsController: ItemsController?

    fun isLoadMoreEnabled(): Boolean
}
