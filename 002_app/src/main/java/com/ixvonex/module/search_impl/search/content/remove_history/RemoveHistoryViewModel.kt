/*
 * Backs a confirmation dialog that removes one entry from the search history. The entry's key is
 * read from the page bundle under "#SearchKey" and placed in the message when state is restored.
 * deleteHistory removes the key from the shared SearchContentViewModel's history cache, reloads
 * that view model, and then closes the dialog.
 */
package com.ixvonex.module.search_impl.search.content.remove_history

import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.search_impl.search.content.SearchContentViewModel
import app.dialog2.DialogCallbacks
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.currentApplication

class RemoveHistoryViewModel : PageViewModel<Any>(), DialogCallbacks {

    val enabledState = MutableLiveData(false)
    val visibleState = MutableLiveData(false)
    /**
     * dismissEvent and cancelEvent return the same LiveData objects as enabledState and
     * visibleState, so writing through either name reaches the dialog callbacks.
     */
    override fun dismissEvent() = enabledState
    override fun cancelEvent() = visibleState
    val backgroundColor: Int = com.ixvonex.extractor.host.nongp.R.attr.colorDialogBackground

    private val searchContentViewModel by lazy {
        getCurrentPageViewModel(SearchContentViewModel::class.java)
    }
    /**
     * Resolved on first use, which is in onStateRestored or deleteHistory; a missing bundle or key
     * throws NullPointerException at that point.
     */
    private val searchKey by lazy {
        (getBundleProvider()()?.getString("#SearchKey") ?: throw NullPointerException())
    }

    val toastMessage = MutableLiveData<String>()

    override fun onStateRestored() {
        toastMessage.value = currentApplication.getString(free.pure.youtube.advanced.tuber.R.string.wc, "$searchKey\n\n")
    }

    /**
     * Removes the entry from the search history, shows the list again and closes the dialog.
     */
    fun deleteHistory() {
        searchContentViewModel.historyRepository.cache.remove(searchKey)
        searchContentViewModel.reload()
        dismissEvent().value = true
    }
}
