/*
 * Opens the analyse page for a video the analyser finds nothing for, loading the watch URL into
 * the dialog container of the launched main activity. The test pumps the main looper until some
 * toast appears or 60 seconds pass. It expects the toast to carry string g0 and no fragment tagged
 * "downloadDialog" to exist.
 */
package downloads

import android.os.Looper
import app.lanvotix.api.WebLanvoTixLoader
import free.pure.youtube.advanced.tuber.R
import lanvotix.LanvoTixTransmitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.StartApp
import java.time.Duration

/** The analyse page (as a row's download icon opens it) for a video the analyser finds nothing for. */
@RunWith(RobolectricTestRunner::class)
class AnalyseFailureTest {
    @Test
    fun aVideoWhoseAnalysisFailsShowsTheErrorAndNoDialog() {
        val activity = StartApp.launch("")
        // The transmit is built from an empty map.
        val transmit = LanvoTixTransmitManager.getManager().createTransmit(linkedMapOf())
        WebLanvoTixLoader.loadUrl(activity, "https://www.youtube.com/watch?v=zzNoVideo01", com.ixvonex.extractor.host.nongp.R.id.dialogFragmentContainer, transmit)
        val end = System.currentTimeMillis() + 60_000
        // Each round advances the main looper by 50 ms of its own time, then sleeps 10 ms of real
        // time so background work can post its result.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(ShadowToast.getLatestToast() != null)
        assertEquals(activity.getString(R.string.g0), ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("downloadDialog"))
    }
}
