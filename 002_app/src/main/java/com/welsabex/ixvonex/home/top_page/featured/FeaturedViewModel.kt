/*
 * Loads featured videos from FeaturedRepository on Dispatchers.Default, for both the first page
 * and further pages. Each result is reordered so that videos whose ids are already in
 * ShownVideos.ids come after unseen ones, and it is then appended to itemCache. When scrolling
 * stops, the ids at the visible positions are read from itemCache and added to ShownVideos.ids,
 * which shapes how later results are reordered. refreshItems clears the cache and marks its first
 * three items as shown. Long clicks are routed by view id to the actions dialog, a channel page, a
 * video page or a web loader.
 */
package com.welsabex.ixvonex.home.top_page.featured

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import app.lanvotix.api.WebLanvoTixLoader
import app.holder.LibraryToolbarCallback
import app.lifecycle2.getAppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.model2.VideoItem2
import app.nav.TabPresenter
import navigation.ChannelOpener
import app.watchlater.VideoActionsDialog
import app.ytb.YtbList
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.base_impl.mvvm.PageViewModel
import featured.FeaturedRepository
import featured.ShownVideos
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.loadmore.LoadMoreViewHelper as ListExtension
import listing.ChannelHeader as PageExtension

class FeaturedViewModel : PageViewModel<FeaturedRepository>(), YtbList<Item2>, LibraryToolbarCallback {
    /**
     * Used by loadItems and refreshItems to prepare, build request params and reach the parser.
     */
    private val repository = FeaturedRepository()

    override val itemsFlow = MutableLiveData<List<Item2>>()

    override val emptyItemsFlow = MutableLiveData<List<Item2>>()

    override val loadingState = MutableLiveData(false)

    override val refreshingState = MutableLiveData<Boolean>(true)

    override val errorState = MutableLiveData(false)

    override val hasDataState = MutableLiveData(false)

    override val nullDataState = MutableLiveData(false)

    override val emptyState = MutableLiveData(false)

    override val initialLoadingState = MutableLiveData(false)

    override val emptyMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.pu)

    override val errorMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)

    val errorTitleLive: MutableLiveData<Int> = MutableLiveData(R.string.h0)

    fun isLoadMoreEnabled(): Boolean = true

    /**
     * Set by bindItems and returned by getController; it stays null until a controller is bound.
     */
    var listener: ItemsController? = null
    override fun getController(): ItemsController? = listener
    override fun bindItems(controller: ItemsController?) {
        listener = controller
    }

    /**
     * Holds every loaded item in the order returned, across refreshes and further pages. The
     * scroll listener reads its indexes as list positions, and refreshItems empties it before
     * refilling.
     */
    private val itemCache: MutableList<VideoItem2> = mutableListOf()

    override val recycledViewPool: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        // On becoming idle, each id at a position from the first to the last visible one is
        // recorded; e.g. positions 2..5 add the ids of itemCache[2] through itemCache[5].
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (recyclerView.layoutManager is LinearLayoutManager) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val startPositionIndex = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val endPositionIndex = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    for (i in startPositionIndex..endPositionIndex) {
                        // The visible positions can be -1 (RecyclerView.NO_POSITION) when nothing
                        // is shown, or can point past itemCache, so indexes outside the cache are
                        // skipped.
                        if (i < 0 || i >= itemCache.size) {
                            continue
                        }
                        ShownVideos.ids.add(itemCache[i].id)
                    }
                }
            }
        }
    }

    override fun isRefreshNeeded(): Boolean = true

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        super<LibraryToolbarCallback>.onToolbarCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super<YtbList>.onYtbListCreate()
    }

    override fun shouldShowToolbar(): Boolean = true

    override fun setItem(toolbarViewModel: TabPresenter) {
        toolbarViewModel as TabPresenter
    }

    override fun onItemClick(view: View, item: Item2?) {
        item as VideoItem2?
    }

    /**
     * A null item ends the handler; otherwise the clicked view's id chooses the action.
     */
    override fun onItemLongClick(view: View, item: Item2?) {
        val videoItem = item as VideoItem2? ?: return

        when (view.id) {
            R.id.kk -> {
                // Tags the dialog's actions with the featured scene.
                val extraTransmit = LanvoTixTransmitManager.createTransmit("feature")
                extraTransmit.addParam("scene", "video_featured")
                VideoActionsDialog.showActionsDialog(view, videoItem, extraTransmit)
            }

            R.id.kc -> {
                // Channel View
                val context = view.context
                // When getAppCompatActivity gives null, there is no fragment manager, so the click
                // is ignored.
                val supportFragmentManager =
                    context.getAppCompatActivity()?.supportFragmentManager ?: return
                supportFragmentManager.apply {
                    ChannelOpener.openChannel(this, 0, videoItem.channelUrl, videoItem.channelName)
                }
            }

            R.id.m7 -> {
                val context = view.context
                val supportFragmentManager =
                    context.getAppCompatActivity()?.supportFragmentManager ?: return
                supportFragmentManager.apply {
                    ChannelOpener.openVideo(this, 0, videoItem.url, videoItem.title, LanvoTixTransmitManager.createTransmit("featured"))
                }
            }

            R.id.kj -> {
                WebLanvoTixLoader.loadUrl(
                    view.context,
                    videoItem.url,
                    com.ixvonex.extractor.host.nongp.R.id.dialogFragmentContainer,
                    LanvoTixTransmitManager.createTransmit("featured")
                )
            }
        }
    }

    override val itemType: PageExtension? = null

    override val loader: ListExtension? = null

    /**
     * Prepares the repository, builds params with isRequestMore set, requests the featured list
     * and parses its data; a null parser or response makes the result null.
     */
    override suspend fun loadItems(): List<VideoItem2>? {
        var videoItems: List<VideoItem2>? = null
        withContext(Dispatchers.Default) {
            videoItems = repository.run {
                prepare()
                val param = createParam()
                param.isRequestMore = true
                val list = parser?.requestFeaturedList(param)
                // return@run makes the parsed list the value of run; it does not return from
                // loadItems.
                return@run list?.let { parseItems(it.data) }
            }
            // Only non-null results are reordered and appended to itemCache.
            videoItems?.let {
                videoItems = cacheItems(it)
            }
        }
        return videoItems
    }

    override suspend fun refreshItems(): List<VideoItem2>? {
        // Cleared first so the new results fill itemCache from index 0 and match the list
        // positions again.
        itemCache.clear()
        var videoItems: List<VideoItem2>? = null
        withContext(Dispatchers.Default) {
            videoItems = repository.run {
                prepare()
                // Unlike loadItems, this call does not set isRequestMore.
                val param = createParam()
                val list = parser?.requestFeaturedList(param)
                return@run list?.let { parseItems(it.data) }
            }
            videoItems?.let {
                videoItems = cacheItems(it)
                // Marks the first three reordered items as shown at once; e.g. after a refresh
                // that returns [a,b,c,d], the ids of a, b and c are recorded and later requests
                // put those videos last.
                videoItems?.take(3)?.forEach {
                    ShownVideos.ids.add(it.id)
                }
            }
        }
        return videoItems
    }

    // Puts items that were already shown behind the unseen ones and remembers the result.
    private fun cacheItems(items: List<VideoItem2>): List<VideoItem2> {
        val makeCaches = mutableListOf<VideoItem2>()
        val needCaches = mutableListOf<VideoItem2>()
        val notNeedCaches = mutableListOf<VideoItem2>()
        // Splits the items but keeps their order within each group; e.g. with shown ids {b},
        // [a,b,c] becomes [a,c,b].
        items.forEach {
            if (ShownVideos.ids.contains(it.id)) {
                needCaches.add(it)
            } else {
                notNeedCaches.add(it)
            }
        }
        makeCaches.addAll(notNeedCaches)
        makeCaches.addAll(needCaches)
        // Appends instead of replacing, so after loading another page itemCache holds both pages
        // in the order returned.
        itemCache.addAll(makeCaches)
        return makeCaches
    }
}
