package app.service.api

import app.adblock.AdblockApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Blocked ads counted through the ad-block service (BuriedService on AppJoint). */
@RunWith(RobolectricTestRunner::class)
class AdBlockCounterTest {
    @Before
    fun setUp() {
        // What AdblockApplication's set-up leaves at start.
        AdblockApplication.app = RuntimeEnvironment.getApplication()
    }

    @Test
    fun eachBlockedAdCountsTodayAndInTotalWithAToastOnTheFirstAndSixth() {
        repeat(6) { AppWarmup.warmUp() }

        assertEquals(6, BuriedService.state.count)
        assertEquals(6, BuriedService.state.state)
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
