/*
 * Registers a store activity that answers market links, shows the rating popup, and rates five
 * stars. It expects the popup closed and a market view intent for the app's id. It then waits
 * until review eligibility turns false.
 */
package rating

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import review.ReviewManager
import share.waitFor

/** Five stars in the rating popup open the store page the review config names, and end the prompt. */
@RunWith(RobolectricTestRunner::class)
class FiveStarsTest {
    @Test
    fun fiveStarsOpenTheStoreAndEndThePrompt() {
        // Without this activity and its market-scheme filter in the shadow package manager, the
        // view intent would resolve to nothing.
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(store)
            addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market") })
        }
        // Destructures the activity and its rating popup from ratingPopupAfterAVideo.
        val (activity, popup) = ratingPopupAfterAVideo()

        popup.rate(5f)

        assertFalse(popup.isShowing)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.vending", opened.`package`)
        assertEquals("market://details?id=free.pure.youtube.advanced.tuber", opened.dataString)
        // Eligibility may turn false asynchronously, so it is polled before the final assert.
        waitFor { !runBlocking { ReviewManager.reviewManager.checkReviewEligibility() } }
        assertFalse(runBlocking { ReviewManager.reviewManager.checkReviewEligibility() })
    }
}
