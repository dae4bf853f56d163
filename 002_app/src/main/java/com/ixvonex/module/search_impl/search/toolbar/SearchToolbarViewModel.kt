/*
 * Holds the search toolbar's observable state and forwards keyboard search actions to an attached
 * SearchViewModel. After state is restored, sourceQuery is mirrored into query, so anything that
 * sets sourceQuery also updates what query's observers see.
 */
package com.ixvonex.module.search_impl.search.toolbar

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.search_impl.search.SearchViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import toolbarmodel.ToolbarViewModel as ToolbarViewModelHost

class SearchToolbarViewModel : PageViewModel<Any>(), ToolbarViewModelHost {
    val iconRes = MutableLiveData(R.attr.mp)
    val isToolbarVisible = MutableLiveData(true)
    val isSearchEnabled = MutableLiveData(true)

    val query = MutableLiveData("")
    val sourceQuery = MutableLiveData("")
    val hintRes: Int = R.attr.ey

    /**
     * Stays null until it is assigned from outside; while it is null, search keys on the keyboard
     * do nothing.
     */
    var searchViewModel: SearchViewModel? = null

    val editorActionListener = TextView.OnEditorActionListener { _, actionId, event ->
        val isSearchAction = actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH
        // Needs a non-null KeyEvent, so an action that arrives without an event is ignored even
        // when its id matches.
        if (isSearchAction && event != null) {
            searchViewModel?.submitSearch()
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return@OnEditorActionListener false
    }

    override fun onStateRestored() {
        sourceQuery.observe(getViewModelStore(), Observer<String> { query.value = it })
    }
}
