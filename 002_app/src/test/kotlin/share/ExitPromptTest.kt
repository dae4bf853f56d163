package share

import app.remoteconfig.SybeRioConfig
import app.syberio.SybeRioDialog
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/** Back on the main screen: the exit prompt asks to share first, as its config says; back again leaves. */
@RunWith(RobolectricTestRunner::class)
class ExitPromptTest {
    @Test
    fun backOnTheMainScreenAsksToShareThenLeaves() {
        val activity = StartApp.launch("")
        // the start fetches the remote config in the background
        waitFor { SybeRioConfig().function.hasNetworkData() }

        activity.onBackPressed()
        StartApp.settle()
        val prompt = activity.shown<SybeRioDialog>()
        assertFalse(activity.isFinishing)
        val texts = StartApp.visibleTexts(prompt.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), "Ads blocked by Ixvonex" in texts)
        // its share action turns to the share pages: the APK and the link
        StartApp.visibleTexts(prompt.dialog!!.window!!.decorView).let { assertFalse(it.toString(), activity.getString(R.string.xf) in it) }
        tapText(prompt.dialog!!.window!!.decorView, "Share")
        assertTrue(StartApp.visibleTexts(prompt.dialog!!.window!!.decorView).containsAll(listOf(activity.getString(R.string.xf), activity.getString(R.string.xh))))

        prompt.dismiss()
        StartApp.settle()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
