package items

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * A list page's states beside its items (data shown, load failed, empty, first load running), the
 * texts and icons of its empty and error views, and the callbacks its list view sends.
 */
interface ItemListCallbacks : OnLoadMoreListener {
    val hasDataState: MutableLiveData<Boolean>
    val nullDataState: MutableLiveData<Boolean>
    val emptyState: MutableLiveData<Boolean>
    val initialLoadingState: MutableLiveData<Boolean>

    val initialState: MutableLiveData<Int>

    val emptyMessageRes: MutableLiveData<Int>? get() = null
    val emptyIconRes: MutableLiveData<Int>? get() = null
    val errorMessageRes: MutableLiveData<Int>? get() = null
    val errorIconRes: MutableLiveData<Int>? get() = null

    fun loadMore()

    fun onViewCreated(view: View)

    fun showMessageRes(messageRes: Int)
}
