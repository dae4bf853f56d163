/*
 * Checks the trending tab in two ways, first through its view models once StubHost is started,
 * then on the launched main screen. The first test asks AppJoint which fragment class the
 * FragmentProvider service gives, loads videos and tabs with one TabToViewPagerViewModel fetch,
 * and feeds the second tab to a TrendingOtherViewModel. The second taps the tab, checks the shown
 * titles, then taps a row and reads the arguments of the fragment in the bottom sheet.
 */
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
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import start.StartApp
import free.pure.youtube.advanced.tuber.R
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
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
        // loadTabs returns the videos and, as the next checks show, also fills page.tabs and sets
        // page.loading to false.
        val videos = page.loadTabs()!!
        assertEquals(listOf("Lofi mix for studying", "Synthwave drive"), videos.take(2).map { it.title })
        val tabs = page.tabs.value!!
        // Four tabs: the fixed first one the page adds, then the three the fetch gives.
        assertEquals(listOf("В тренде", "Music", "Gaming", "Movies"), tabs.map { it.title })
        // distinct keeps first appearances, so this passes when the first tab uses
        // TrendingFragment and every later tab uses one of the two classes, at least one of them
        // TrendingOtherFragment.
        assertEquals(listOf(TrendingFragment::class.java, TrendingOtherFragment::class.java), tabs.map { it.fragmentClass }.distinct())
        assertEquals(false, page.loading.value)

        // tabs[1] is Music; its title and url become the category page's tag and url before the
        // refresh.
        val music = TrendingOtherViewModel().apply { tag = tabs[1].title; url = tabs[1].url }
        assertEquals(listOf("Lofi mix for studying", "Synthwave drive", "Acoustic cover session"), music.refreshItems()!!.map { it.title })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp")
    fun aTapOnARowOfTheMainScreensTrendingTabOpensThatVideosPage() {
        val activity = StartApp.launch("")
        var tab: View = allViews(activity.window.decorView).first { it is TextView && it.text.toString() == "Trending" && it.isShown }
        // Climbs from the visible label through its parents to the first view with a click
        // listener, which takes the tap for the tab.
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        StartApp.settle()
        val texts = StartApp.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Lofi mix for studying", "Synthwave drive")))
        StartApp.screenshot(activity, "target/trending-tab.png")

        var row: View = allViews(activity.window.decorView).first { it is TextView && it.text.toString() == "Lofi mix for studying" }
        // Climbs from the title to the row view with id m7, the one that is clicked.
        while (row.id != R.id.m7) row = row.parent as View
        row.performClick()
        StartApp.settle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout)
        assertTrue(page is VideoDetailFragment)
        assertEquals("https://www.youtube.com/watch?v=ntbLofi0001", page!!.requireArguments().getString("key_url"))
        assertEquals("Lofi mix for studying", page.requireArguments().getString("key_title"))
    }

    /**
     * Every view under and including the given one, lazily, each parent before its children.
     */
    private fun allViews(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { allViews(g.getChildAt(it)) } } ?: emptySequence())
}
