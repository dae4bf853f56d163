package items

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.Item
import app.binding.handler.PagedLoader
import app.binding.handler.SubscriptionListContract
import app.loadmore.LoadMoreViewHelper
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import kotlinx.coroutines.CoroutineScope

/**
 * A list page's states: its items, the items of the last page loaded more (errorState tells that
 * they are to be appended), loading and refreshing, data shown, load failed, empty, first load
 * running; the texts and icons of its empty and error views; and the callbacks its list view sends.
 */
interface ItemListCallbacks : OnLoadMoreListener {
    val itemsFlow: MutableLiveData<List<Item>>
    val emptyItemsFlow: MutableLiveData<List<Item>>
    val loadingState: MutableLiveData<Boolean>
    val refreshingState: MutableLiveData<Boolean>
    val errorState: MutableLiveData<Boolean>

    val hasDataState: MutableLiveData<Boolean>
    val nullDataState: MutableLiveData<Boolean>
    val emptyState: MutableLiveData<Boolean>
    val initialLoadingState: MutableLiveData<Boolean>

    val initialState: MutableLiveData<Int>

    val emptyMessageRes: MutableLiveData<Int>? get() = null
    val emptyIconRes: MutableLiveData<Int>? get() = null
    val errorMessageRes: MutableLiveData<Int>? get() = null
    val errorIconRes: MutableLiveData<Int>? get() = null

    val recycledViewPool: RecyclerView.OnScrollListener?
    val loader: LoadMoreViewHelper?

    val scope: CoroutineScope
        get() = PagedLoader.PagingFunctions.getCoroutineScope(this as SubscriptionListContract<*>)

    fun loadMore()

    fun onViewCreated(view: View)

    fun showMessageRes(messageRes: Int)
}
