package app.channel

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.StubHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The channel page: the channel with its first videos through ChannelInfoLoader and the parser (258). */
@RunWith(RobolectricTestRunner::class)
class ChannelFragmentTest {
    @Test
    fun showsTheChannelWithItsVideos() {
        StubHost.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ChannelFragment().apply {
            arguments = Bundle().apply { putString("key_url", "https://www.youtube.com/channel/UCkitchenLab000000000000") }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val end = System.currentTimeMillis() + 20_000
        while (page.channelInfo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertEquals("Kitchen Lab", page.channelInfo!!.name)
        assertEquals("Kitchen Lab", ChannelState.channelItem!!.title)
        assertTrue(page.videos.any { it.name == "Pasta in ten minutes" })
    }
}
