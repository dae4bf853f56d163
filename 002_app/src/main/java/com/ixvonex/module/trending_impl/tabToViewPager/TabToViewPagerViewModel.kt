/*
 * Holds the tab list for a pager, which always begins with one fixed tab that uses
 * TrendingFragment and an empty url. loadTabs fetches trending data through the repository and
 * turns each fetched tab into a TrendingOtherFragment tab. It appends those tabs after the fixed
 * one, publishes the list through tabs and lowers loading. It also returns the fetched videos,
 * which TrendingViewModel uses as its refresh result, so one call feeds both the pager and the
 * first list.
 */
package com.ixvonex.module.trending_impl.tabToViewPager

import app.holder.LibraryToolbarCallback
import app.trending.TrendingFragment
import app.listitem.VideoItemModel
import app.trending2.TrendingOtherFragment
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.base.ytb.model.ITrending
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import app.nav.TabPresenter as ToolbarViewModel
import trending.ui.TabEntity
import trending.ui.TrendingRepository

class TabToViewPagerViewModel : PageViewModel<TrendingRepository>(), LibraryToolbarCallback {
    var tabs = MutableLiveData<List<TabEntity>>()
    val loading = MutableLiveData(true)
    val repository = TrendingRepository()

    /**
     * Seeds the fixed tab so the pager has a page to show before loadTabs finishes.
     */
    init {
        tabs.setValue(
            arrayListOf(
                TabEntity(TrendingFragment::class.java, "В тренде", "")
            )
        )
    }

    // The toolbar needs no extra setup on this page.
    override fun setItem(realToolbarViewModel: ToolbarViewModel) {
    }

    @Suppress("DuplicatedCode")
    suspend fun loadTabs(): MutableList<VideoItemModel>? {
        // The loading flag is raised before the fetch and cleared only after the new tab list has
        // been published.
        loading.setValue(true)
        val trending = TabEntity(TrendingFragment::class.java, "В тренде", "")
        val trendingData: ITrending? = repository.fetchTrending(trending.title, trending.url)
        // A tab missing either its title or its url is dropped. For example, fetched tabs
        // ("Music","/m") and ("","/x") yield only the Music tab. A null result or tabList leaves
        // prepare null.
        val prepare = trendingData?.tabList?.filter {
            it.title.isNotEmpty() && it.url.isNotEmpty()
        }
        val tabsList = prepare?.map {
            TabEntity(TrendingOtherFragment::class.java, it.title, it.url)
        }

        val localTabs =
            arrayListOf<TabEntity>(TabEntity(TrendingFragment::class.java, "В тренде", ""))

        // When nothing was fetched, the published list is just the fixed tab.
        tabsList?.let { localTabs.addAll(it) }

        tabs.setValue(localTabs)
        loading.setValue(false)

        // Null when the fetch or its itemList is null. Each item is cast to IVideoItem before
        // wrapping, so an item of another type makes the cast throw.
        return trendingData?.itemList?.map { VideoItemModel(it as IVideoItem) }?.toMutableList()
    }

    /**
     * Runs on ON_CREATE of the lifecycle it observes and only delegates to the inherited
     * behaviour.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        super.onToolbarCreate()
    }

    override fun shouldShowToolbar(): Boolean = true

}
