package trending.ui

import app.StubHost
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trending page's fetch through TrendingRepository and the parser (258): its videos, and the other tabs (the page adds the fixed first one itself). */
@RunWith(RobolectricTestRunner::class)
class TrendingRepositoryTest {
    @Test
    fun fetchesTheTrendingVideosAndTheOtherTabs() = runBlocking {
        StubHost.start()
        val trending = TrendingRepository().fetchTrending("В тренде", "")!!
        assertEquals(listOf("Lofi mix for studying", "Synthwave drive"),
            trending.itemList.take(2).map { (it as IVideoItem).title })
        assertEquals(listOf("Music", "Gaming", "Movies"), trending.tabList.map { it.title })
        assertEquals("/feed/trending?bp=ixtmusic", java.net.URI(trending.tabList[0].url).let { it.rawPath + "?" + it.rawQuery })
    }
}
