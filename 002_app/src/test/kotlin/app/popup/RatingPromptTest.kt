package app.popup

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import review.ReviewManager

/** The rating prompt (ReviewManager on AppJoint), switched on by the own server's "review" config. */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    private fun waitFor(done: () -> Boolean) {
        repeat(3000) {
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun fiveStarsEndThePrompt() {
        val rating = ReviewManager.reviewManager
        // the start fetches the remote config in the background
        waitFor { rating.isOpen() }
        assertTrue(runBlocking { rating.checkReviewEligibility() })

        (rating as RatingCallback).onRatingConfirmed(5f)

        waitFor { !runBlocking { rating.checkReviewEligibility() } }
        assertFalse(runBlocking { rating.checkReviewEligibility() })
    }
}
