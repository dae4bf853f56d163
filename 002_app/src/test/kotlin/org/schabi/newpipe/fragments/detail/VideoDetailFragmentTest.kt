package org.schabi.newpipe.fragments.detail

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.StubHost
import com.ixvonex.extractor.host.common.HotFixGetter
import com.ixvonex.extractor.host.common.http.HotFixRequestImpl
import com.ixvonex.extractor.host.nongp.jar.JarLoadManager
import com.ixvonex.extractor.host.common.HotFixLog
import io.github.prototypez.appjoint.AppJoint
import com.ixvonex.extractor.base.ytb.analysis.ISignManager
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import app.history3.VideoDetailRequest
import app.history3.WatchHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The video page: its detail with the related videos (258 requestVideoDetailInfo) and its like button (requestVideoLike). */
@RunWith(RobolectricTestRunner::class)
class VideoDetailFragmentTest {
    private val url = "https://www.youtube.com/watch?v=kLabPasta01"

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun aLikeFromThePageIsKeptByTheSite() {
        AppJoint.get().onCreate(RuntimeEnvironment.getApplication())
        StubHost.start()
        // the host's callbacks as its jar load hands them to the library (other tests hand their own)
        val app = RuntimeEnvironment.getApplication()
        JarLoadManager.getInstance(app).setProxyClientCallBack(HotFixLog(), HotFixRequestImpl(), HotFixGetter(app))
        StubHost.signIn()
        // the sign function the start asks the own server for (263), which the streams' urls need
        val signManager = HotFixProxyServiceHelper.getHotFixProxyService(263) as ISignManager
        waitFor { !signManager.signFun.isNullOrEmpty() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = VideoDetailFragment().apply { arguments = Bundle().apply { putString("key_url", url) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor { page.getVideoDetailData() != null }
        assertEquals("Pasta in ten minutes", page.streamInfo!!.name)
        assertEquals(5, page.streamInfo!!.videoStreams!!.size + page.streamInfo!!.audioStreams!!.size)
        val detail = page.getVideoDetailData()!!
        assertFalse(detail.videoItemList.isNullOrEmpty())
        assertFalse(detail.isLiked)
        val likes = detail.likeCount

        page.onLikeClick(true)
        waitFor { detail.isLiked }

        val again = WatchHistory.parser!!.requestVideoDetailInfo(VideoDetailRequest(url, false, "")).data!!
        assertTrue(again.isLiked)
        assertEquals(likes + 1, again.likeCount)
    }
}
