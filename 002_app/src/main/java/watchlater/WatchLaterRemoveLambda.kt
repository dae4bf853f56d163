/*
 * Removes one item from watch later and is passed around as a no-argument action. It sets the
 * model's loading flag and asks the history component to remove the item. On success it deletes
 * that item's row through the listener.
 */
package watchlater

import com.ixvonex.module.wacth_later_impl.page.watch_later_inside.list.WatchLaterInsideListViewModel
import app.actions2.IWatchLaterComponent as WatchLaterComponent
import app.videoitem.WatchLaterItemViewModel

internal class WatchLaterRemoveLambda(
    private val model: WatchLaterInsideListViewModel,
    private val item: WatchLaterItemViewModel
) : () -> Unit {

    override fun invoke() {
        model.loadingState.value = true
        (model.historyComponent.value as WatchLaterComponent).removeFromWatchLater(item) {
            if (it) {
                // A null listener or an item missing from its list means no row is removed.
                model.listener?.getItems()?.also { items ->
                    item.takeIf { items.contains(it) }
                        ?.let { items.indexOf(it) }
                        ?.let { model.listener?.removeItem(it) }
                }
            }
            // The loading flag clears whether the removal succeeded or failed.
            model.loadingState.value = false
        }
    }

}
