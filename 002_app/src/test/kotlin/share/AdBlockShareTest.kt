package share

import adblock.share.AdblockShareDialog
import android.view.View
import app.adblock2.PullShareFeature
import app.service.api.AppWarmup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/** Leaving a video after an ad was blocked offers the share sheet, as the ad-block pull_share config says. */
@RunWith(RobolectricTestRunner::class)
class AdBlockShareTest {
    @Test
    fun aBlockedAdLeadsToTheShareSheet() {
        val activity = StartApp.launch("key_url=https://www.youtube.com/watch?v=stub0000001,key_link_type=STREAM")
        // the start fetches the remote config in the background
        waitFor { PullShareFeature().function.hasNetworkData() }
        AppWarmup.warmUp()

        BottomSheetBehavior.from<View>(activity.findViewById(R.id.bottomSheetLayout)).state = BottomSheetBehavior.STATE_COLLAPSED
        waitFor { StartApp.settle(); activity.supportFragmentManager.fragments.any { it is AdblockShareDialog } }

        val texts = StartApp.visibleTexts(activity.shown<AdblockShareDialog>().dialog!!.window!!.decorView)
        assertTrue(texts.toString(), "Ads blocked by Ixvonex" in texts)
    }
}
