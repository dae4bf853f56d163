/*
 * Handles a click on a search result by removing the click listener from the view on a background
 * dispatcher and then opening the channel through the view model.
 */
package app.search.result

import android.view.View
import app.api.ItemEventBinder
import app.channel.ChannelItem
import app.item.BaseItem
import app.listitem.ChannelItemModel
import com.ixvonex.module.search_impl.search.result.SearchResultViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemClickCoroutine(
    private val model: SearchResultViewModel,
    private val view: View,
    private val item: BaseItem
) {

    suspend fun onItemClick() {
        // withContext suspends until the removal finishes, so openChannel always runs after it.
        withContext(Dispatchers.Default) {
            ItemEventBinder.getInstance()
                .removeClickListener(view, item as ChannelItem)
        }
        // The item must be both a ChannelItem and a ChannelItemModel, or one of the casts throws
        // ClassCastException.
        model.openChannel(item as ChannelItemModel)
    }

}
