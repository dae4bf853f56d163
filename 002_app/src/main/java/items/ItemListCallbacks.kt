package items

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.Item

/**
 * What a list page shows: its items (the whole list after a refresh, each further page after a
 * load-more), which of content, empty, failed and first-load views is visible, the refresh and
 * load-more indicators, and the texts of the loading, empty and error views.
 */
interface ItemListCallbacks {
    val itemsFlow: MutableLiveData<List<Item>>
    val emptyItemsFlow: MutableLiveData<List<Item>>
    val loadingState: MutableLiveData<Boolean>
    val refreshingState: MutableLiveData<Boolean>
    val errorState: MutableLiveData<Boolean>
    val hasDataState: MutableLiveData<Boolean>
    val nullDataState: MutableLiveData<Boolean>
    val emptyState: MutableLiveData<Boolean>
    val initialLoadingState: MutableLiveData<Boolean>
    val titleResState: MutableLiveData<Int>
    val emptyTextRes: MutableLiveData<Int>
    val clearTextRes: MutableLiveData<Int>
    val recycledViewPool: RecyclerView.RecycledViewPool?
}
