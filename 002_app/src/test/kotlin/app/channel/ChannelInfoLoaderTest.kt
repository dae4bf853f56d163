package app.channel

import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.HotFixProxyService
import com.ixvonex.stubs.StubServer
import loading.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.schabi.newpipe.extractor.channel.ChannelInfo

/** The channel page's first load through ChannelInfoLoader and the parser (258). */
@RunWith(RobolectricTestRunner::class)
class ChannelInfoLoaderTest {
    @Test
    fun loadsTheChannelWithItsVideos() {
        StubServer.base()
        StubServer.reset()
        HotFixProxyService.getInstance().init(RuntimeEnvironment.getApplication())
        HotFixProxyServiceHelper.setHotFixProxyService(HotFixProxyService.getInstance())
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
