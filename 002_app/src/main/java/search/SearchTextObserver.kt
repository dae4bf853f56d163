/*
 * Debounces search text: each change launches a coroutine in the search view model's scope that
 * waits 500 ms and passes the text to the content view model only if the toolbar query still
 * equals it.
 */
package search

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.ixvonex.module.search_impl.search.SearchViewModel
import com.ixvonex.module.search_impl.search.toolbar.SearchToolbarViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextObserver<T>(
    private val searchViewModel: SearchViewModel,
    private val toolbarViewModel: SearchToolbarViewModel
) : Observer<String> {
    override fun onChanged(t: String) {
        // The coroutine lives in viewModelScope, so a pending delay ends when that view model is
        // cleared.
        searchViewModel.viewModelScope.launch {
            delay(500)
            val query = toolbarViewModel.query.value
            // Only search when the text has not changed during the delay
            if (query == t) {
                val contentViewModel = searchViewModel.contentViewModelLazy.value
                contentViewModel.updateContentQuery(query ?: "")
            }
        }
    }
}
