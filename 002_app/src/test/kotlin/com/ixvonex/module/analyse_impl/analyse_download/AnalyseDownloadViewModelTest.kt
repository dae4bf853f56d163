/*
 * Runs AnalyseDownloadViewModel on one watch url and waits for its callback. Set-up creates
 * AppJoint, starts StubHost and hands the jar load's three callbacks to the library. It then waits
 * until the sign service (263) holds a sign function. Only after that is the analysis started, and
 * the result must carry the video's title and five streams.
 */
package com.ixvonex.module.analyse_impl.analyse_download

import android.os.Looper
import app.StubHost
import com.ixvonex.extractor.host.common.HotFixGetter
import com.ixvonex.extractor.host.common.http.HotFixRequestImpl
import com.ixvonex.extractor.host.nongp.jar.JarLoadManager
import com.ixvonex.extractor.host.common.HotFixLog
import com.ixvonex.extractor.base.ytb.analysis.ISignManager
import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import io.github.prototypez.appjoint.AppJoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The analyse-download page's analysis of one video through the analyzer (265). */
@RunWith(RobolectricTestRunner::class)
class AnalyseDownloadViewModelTest {
    /**
     * Polls for up to twenty seconds, moving the main looper 50 ms and sleeping 10 ms real time
     * each round, so posted callbacks and background threads both progress. The final assert
     * checks done once more.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun analysesTheVideoIntoItsStreams() {
        AppJoint.get().onCreate(RuntimeEnvironment.getApplication())
        StubHost.start()
        // the host's callbacks as its jar load hands them to the library (other tests hand their own)
        val app = RuntimeEnvironment.getApplication()
        // These are the host's log, HTTP and getter callbacks as the jar load passes them; without
        // them the library has no way to make requests from this test.
        JarLoadManager.getInstance(app).setProxyClientCallBack(HotFixLog(), HotFixRequestImpl(), HotFixGetter(app))
        // the sign function the start asks the own server for (263), which the streams' urls need
        val signManager = HotFixProxyServiceHelper.getHotFixProxyService(263) as ISignManager
        // Analysis waits for the sign function, since the stream urls are built with it.
        waitFor { !signManager.signFun.isNullOrEmpty() }
        var info: IAnalyseInfo? = null
        var done = false
        val viewModel = AnalyseDownloadViewModel()
        viewModel.url.value = "https://www.youtube.com/watch?v=kLabPasta01"
        // url and function are set before onBundleReady, so the callback is in place whatever that
        // call starts. The callback stores the result and raises done, which waitFor polls.
        viewModel.function = { info = it; done = true }
        viewModel.onBundleReady()
        waitFor { done }
        assertEquals("Pasta in ten minutes", info!!.title)
        // Five streams in total, counting video and audio together, the same as the bridge test's
        // detail for this video.
        assertEquals(5, info!!.videoList.size + info!!.audioList.size)
    }
}
