/*
 * Backs the page that adds the current video to playlists or removes it from them. refreshItems
 * asks the repository for the playlist options of videoUrl and wraps each in a
 * PlaylistOptionEntry, which the list contract reads through the LiveData fields below. A long
 * press marks an entry as loading and asks the shared PlaylistViewModel to toggle it. The answer
 * arrives on playlistResult, observed in onStateRestored, which stores the new state and clears
 * the loading flag. videoUrl has to be set before reload, or the page is only marked empty.
 */
package com.ixvonex.module.playlist_impl.page.playlist_add

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions2.ActionDispatcher
import analytics.AnalyticsSdk
import io.github.prototypez.appjoint.AppJoint
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.base.ytb.model.IPlaylistOption
import app.dialog2.DialogCallbacks
import kotlin.math.min
import androidx.lifecycle.MutableLiveData
import app.loadmore.LoadMoreViewHelper
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import app.binding.handler.SubscriptionListContract
import playlist.PlaylistOptionEntry
import playlist.PlaylistParserHolder
import app.playlist3.PlaylistViewModel

class PlaylistAddViewModel : PageViewModel<PlaylistParserHolder>(), DialogCallbacks,
    SubscriptionListContract<Item2> {
    val repository: PlaylistParserHolder = PlaylistParserHolder()

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val emptyLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val optionsLiveData: MutableLiveData<List<Item2>> = MutableLiveData()
    val optionItemsLiveData: MutableLiveData<List<Item2>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingStateLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val refreshingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val reloadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasOptionsLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val retryLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadMoreLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val itemCountLiveData: MutableLiveData<Int> = MutableLiveData()
    val spanCountLiveData: MutableLiveData<Int> = MutableLiveData()
    val pageIndexLiveData: MutableLiveData<Int> = MutableLiveData()
    override val loader: LoadMoreViewHelper?
        get() = null
    val viewPool: RecyclerView.OnScrollListener?
        get() = null
    /**
     * Each contract state is served by one of the fields above; for example, the list items come
     * from optionItemsLiveData.
     */
    override val itemsFlow get() = optionItemsLiveData
    override val emptyItemsFlow get() = optionsLiveData
    override val loadingState get() = loadingStateLiveData
    override val refreshingState get() = refreshingLiveData
    override val errorState get() = errorLiveData
    override val hasDataState get() = loadMoreLiveData
    override val nullDataState get() = hasOptionsLiveData
    override val emptyState get() = retryLiveData
    override val initialLoadingState get() = reloadingLiveData
    override val recycledViewPool get() = viewPool
    override fun dismissEvent() = loadingLiveData
    override fun cancelEvent() = emptyLiveData
    /**
     * Fetched from the application scope on first use, so the results observed below come from the
     * same instance that togglePlaylist is called on.
     */
    val viewModelLazy = lazy {
        getApplicationViewModel(PlaylistViewModel::class.java, null)
    }
    val scaleLiveData: MutableLiveData<Float> = MutableLiveData(1.0f)
    /**
     * Must be assigned before refreshItems runs; reading it unset throws.
     */
    lateinit var videoUrl: String
    /**
     * Filled from the fetched option on each refresh that finds one.
     */
    lateinit var trackingParams: String

    private var adapter: ItemsController? = null

    override fun bindItems(adapter: ItemsController?) {
        this.adapter = adapter
    }

    override fun getController(): ItemsController? = adapter

    override fun onStateRestored() {
        optionItemsLiveData.observe(getViewModelStore(), {
            // A null list is skipped; the scale is the item count capped at 4.5, so 3 items give
            // 3.0 and 10 give 4.5.
            val size = it?.size ?: return@observe
            if (size > 0) {
                scaleLiveData.value = min(size.toFloat(), 4.5.toFloat())
            }
        })
        // Once options are reported, emptyLiveData, which cancelEvent also returns, is set to
        // true.
        hasOptionsLiveData.observe(getViewModelStore(), {
            if (it == true) {
                emptyLiveData.value = true
            }
        })
        // Each result pairs a playlist id with its new state; an id not found in the current list
        // is ignored.
        viewModelLazy.value.playlistResult.observe(getViewModelStore(), {
            val key = it.first
            val oldItem = adapter?.items?.find {
                it is PlaylistOptionEntry && it.item.id == key
            } as? PlaylistOptionEntry ?: return@observe
            // Falls back to -1 when there is no adapter, and indexOf gives -1 when the entry is
            // absent, so the guard below covers both.
            val oldIndex=adapter?.items?.indexOf(oldItem)?:-1 as Int
            if (oldIndex>-1) {
                oldItem.pitchOn = it.second
                oldItem.loading = false
                adapter?.moveItem(oldIndex,1)
            }
        })
    }

    override fun onItemClick(view: View, item: Item2?) {
        val i = item as PlaylistOptionEntry?
    }

    override fun onItemLongClick(view: View, item: Item2?) {
        val i = item as PlaylistOptionEntry?
        if (i == null || i.loading) {
            return
        }
        adapter?.let { adapter ->
            val oldItem = adapter.items.find {
                it is PlaylistOptionEntry && it.item.id == i.item.id
            } as? PlaylistOptionEntry ?: return@let
            val oldIndex=adapter?.items?.indexOf(oldItem)?:-1 as Int
            if (oldIndex>-1) {
                oldItem.loading = true
                adapter.moveItem(oldIndex,1)
            }
        }
        viewModelLazy.value.run {
            val id = i.item.id
            val title = i.name
            val pitchOn = i.pitchOn
            // Asks for the opposite of the current state, using the remove endpoint when the entry
            // is selected and the add endpoint otherwise.
            togglePlaylist(
                id,
                title,
                !pitchOn,
                if (pitchOn) i.item.removeServiceEndpoint else i.item.addServiceEndpoint
            )
        }
        // The action is remove when pitchOn is set at this point and add otherwise. The id wl,
        // matched ignoring case, goes to ActionDispatcher, and every other id goes to
        // AnalyticsSdk.
        if (i.item.id.equals("wl", true)) {
            AppJoint.service(ActionDispatcher::class.java).dispatch(
                "playlist",
                if (i.pitchOn) "remove" else "add"

            )
        } else {
            AnalyticsSdk.log(
                "playlist",
                "type" to if (i.pitchOn) "remove" else "add"
            )
        }
    }

    /**
     * Always null; only refreshItems builds the list.
     */
    override suspend fun loadItems(): List<Item2>? = null

    /**
     * Null when the repository has no option for the url or the option has no item list; otherwise
     * there is one entry per option item.
     */
    override suspend fun refreshItems(): List<Item2>? {
        val urlTmp = videoUrl
        val option: IPlaylistOption? = repository.getPlaylistOption(urlTmp)
        return (if (option != null) {
            trackingParams = option.createTrackingParams
            option.optionItemList?.map {
                PlaylistOptionEntry(it)
            }?.toMutableList()
        } else null)
    }

    override fun reload() {
        // Without a video url there is nothing to load, so the page shows as empty
        if (!this::videoUrl.isInitialized) {
            emptyLiveData.value = true
        } else {
            super.reload()
        }
    }

}
