package trending.ui

import app.StubHost
import app.trending.TrendingFragment
import app.trending2.TrendingOtherFragment
import com.ixvonex.module.trending_impl.tabToViewPager.TabToViewPagerViewModel
import com.ixvonex.module.trending_impl.trending.other.TrendingOtherViewModel
import io.github.prototypez.appjoint.AppJoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trending.contract.FragmentProvider

/**
 * The trending tab (job 4): the page the main screen's tab is given, its categories and videos
 * from one fetch, and a category's own page.
 */
@RunWith(RobolectricTestRunner::class)
class TrendingTabTest {
    @Test
    fun theTrendingTabListsTheCategoriesAndTheirVideos() = runBlocking {
        StubHost.start()
        assertEquals(TabToViewPagerFragment::class.java, AppJoint.service(FragmentProvider::class.java).getFragmentClass())

        val page = TabToViewPagerViewModel()
        val videos = page.loadTabs()!!
        assertEquals(listOf("Lofi mix for studying", "Synthwave drive"), videos.take(2).map { it.title })
        val tabs = page.tabs.value!!
        assertEquals(listOf("В тренде", "Music", "Gaming", "Movies"), tabs.map { it.title })
        assertEquals(listOf(TrendingFragment::class.java, TrendingOtherFragment::class.java), tabs.map { it.fragmentClass }.distinct())
        assertEquals(false, page.loading.value)

        val music = TrendingOtherViewModel().apply { tag = tabs[1].title; url = tabs[1].url }
        assertEquals(listOf("Lofi mix for studying", "Synthwave drive", "Acoustic cover session"), music.refreshItems()!!.map { it.title })
    }
}
