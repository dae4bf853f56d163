package rating

import com.ixvonex.module.feedback_impl.page.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Leaving a video after blocked ads asks for a rating; rating it low opens the feedback page. */
@RunWith(RobolectricTestRunner::class)
class LowRatingTest {
    @Test
    fun aLowRatingOpensFeedback() {
        val (activity, popup) = ratingPopupAfterAVideo()

        popup.rate(3f)
        popup.tap("Rate")

        assertFalse(popup.isShowing)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
