package com.ixvonex.module.search_impl.search.content.remove_history

import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.search_impl.search.content.SearchContentViewModel
import app.dialog2.DialogCallbacks
import app.lifecycle2.ObservableField
import res.getResourceString
import viewmodel.PageViewModels

class RemoveHistoryViewModel : PageViewModel<Any>(), DialogCallbacks {

    override val enabledState = ObservableField(false)
    override val visibleState = ObservableField(false)
    val backgroundColor: Int = com.ixvonex.extractor.host.nongp.R.attr.colorDialogBackground

    private val searchContentViewModel by lazy {
        PageViewModels.getCurrentPageViewModel(this, SearchContentViewModel::class.java)
    }
    /**
     * Throws when the bundle is missing or has no "#SearchKey", so this page must be opened with
     * that key set.
     */
    private val searchKey by lazy {
        (bundleProvider()?.getString("#SearchKey") ?: throw NullPointerException())
    }

    val toastMessage = ObservableField<String>()

    override fun onStateRestored() {
        // The search key is followed by two line breaks before it goes into the formatted string.
        toastMessage.value = getResourceString(free.pure.youtube.advanced.tuber.R.string.wc, "$searchKey\n\n")
    }
}
