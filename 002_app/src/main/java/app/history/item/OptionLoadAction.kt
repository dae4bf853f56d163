/*
 * Sends one row's history option through the view model's options helper in the view model's
 * scope. On a non-null result it removes that row from the listener's list. The loading flag is
 * set before the launch and cleared on the main dispatcher in both outcomes.
 */
package app.history.item

import androidx.lifecycle.viewModelScope
import com.ixvonex.module.history_impl.page.history_inside.list.HistoryInsideListViewModel
import history.option.HistoryOption2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OptionLoadAction(
    private val model: HistoryInsideListViewModel,
    private val item: HistoryListItem,
) : () -> Unit {

    override fun invoke() {
        model.initialLoadingState.value = true
        val historyOption = item.historyOption
        model.viewModelScope.launch {
            val optionResult = model.optionsHelper.requestHistory(HistoryOption2(historyOption))
            withContext(Dispatchers.Main) {
                // On a successful request, drop the entry from the displayed list
                if (optionResult != null) {
                    val items = model.listener?.getItems()
                    // The row is found by equality, so nothing is removed when the listener is
                    // null or the row is already gone.
                    if (items?.contains(item) == true) model.listener?.removeItem(items.indexOf(item))
                }
                model.initialLoadingState.value = false
            }
        }
    }
}
