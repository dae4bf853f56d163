package app.popup

import com.ixvonex.stubs.StubServer
import feedback.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfigManager
import review.ReviewManager

/** The rating prompt (ReviewManager on AppJoint), switched on by the own server's "review" config. */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    companion object {
        /** Before the app is created, so its clients (read once) see the stand-in. */
        @BeforeClass
        @JvmStatic
        fun stub() {
            StubServer.base()
        }
    }

    @Before
    fun setUp() {
        // what BaseApplication's set-up does at start
        BaseApplication.app = RuntimeEnvironment.getApplication()
        runBlocking { RemoteConfigManager.refresh() }
    }

    @Test
    fun fiveStarsEndThePrompt() {
        val rating = ReviewManager.reviewManager
        assertTrue(rating.isOpen())
        assertTrue(runBlocking { rating.checkReviewEligibility() })

        (rating as RatingCallback).onRatingConfirmed(5f)

        repeat(200) {
            if (!runBlocking { rating.checkReviewEligibility() }) return
            Thread.sleep(10)
        }
        assertFalse(runBlocking { rating.checkReviewEligibility() })
    }
}
