/*
 * Sends the stored pause option through the request helper. When a reply comes back, it stores the
 * returned option in both the list model and the view model, then shows a message. pauseOption
 * must be set, or the !! throws.
 */
package history.option

import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.module.history_impl.page.history_inside.option.HistoryInsideOptionViewModel
import free.pure.youtube.advanced.tuber.R

class HistoryOptionLoader(private val viewModel: HistoryInsideOptionViewModel) {

    suspend fun load() {
        with(viewModel) {
            // A null reply returns at once, leaving both models unchanged and showing no message.
            val newOption: IHistoryOption = requestHelper.requestHistory(pauseOption!!) ?: return

            // apply the new option to the parent model
            listViewModel.outlinedOptionModel = HistoryOption2(newOption)
            // save option
            pauseOption = HistoryOption2(newOption)

            // The message depends on the type of the newly saved option: "PAUSE_OUTLINED" picks
            // R.string.le, and any other type picks R.string.lc.
            viewModel.showMessageRes(
                if (pauseOption?.type == "PAUSE_OUTLINED") R.string.le
                else R.string.lc
            )
        }
    }
}
