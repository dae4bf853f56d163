package app.channel

import loading.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.StubHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.extractor.channel.ChannelInfo

/** The channel page's first load through ChannelInfoLoader and the parser (258). */
@RunWith(RobolectricTestRunner::class)
class ChannelInfoLoaderTest {
    @Test
    fun loadsTheChannelWithItsVideos() {
        StubHost.start()
        var info: ChannelInfo? = null
        ChannelInfoLoader("https://www.youtube.com/channel/UCkitchenLab000000000000").load(object : ResultCallback<ChannelInfo> {
            override fun onResult(result: ChannelInfo) { info = result }
            override fun onError(error: Throwable) = throw error
            override fun isCancelled() = false
        })
        assertEquals("Kitchen Lab", info!!.name)
        assertTrue(info!!.relatedItems.any { it.name == "Pasta in ten minutes" })
    }
}
