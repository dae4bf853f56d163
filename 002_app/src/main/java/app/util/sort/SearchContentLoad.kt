/*
 * Refreshes the view model's items and publishes them through its items flow.
 */
package app.util.sort

import com.ixvonex.module.search_impl.search.content.SearchContentViewModel

suspend fun loadSearchContent(model : SearchContentViewModel) {
    model.itemsFlow.value = model.refreshItems()
}
