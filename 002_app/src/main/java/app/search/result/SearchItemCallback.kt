/*
 * Serves as the Boolean callback of a confirm dialog: it opens the item's channel only on true and
 * hides the dialog in both cases.
 */
package app.search.result

import app.item.BaseItem
import app.listitem.ChannelItemModel
import com.ixvonex.module.search_impl.search.result.SearchResultViewModel

class SearchItemCallback(
    private val model: SearchResultViewModel,
    private val item: BaseItem
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            model.openChannel(item as ChannelItemModel)
        }
        // This runs after the optional openChannel, whatever the result.
        model.confirmDialogVisible.postValue(false)
    }

}
