/*
 * Sends the view model's clearOption through the request helper, then empties the shown history
 * list and marks it empty.
 */
package history.option

import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.module.history_impl.page.history_inside.option.HistoryInsideOptionViewModel
import free.pure.youtube.advanced.tuber.R

class HistoryOptionClearer(private val viewModel: HistoryInsideOptionViewModel) {

    suspend fun clear() {
        with(viewModel) {
            // clearOption must be set, or the !! throws. A null reply returns early and leaves the
            // list, the empty state and the message untouched.
            val option: IHistoryOption? = requestHelper.requestHistory(clearOption!!)
            if (option == null) {
                return
            }
            listViewModel.itemsFlow.value = arrayListOf()
            listViewModel.emptyState.value = true
            viewModel.showMessageRes(R.string.la)
        }
    }
}
