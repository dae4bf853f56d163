package com.ixvonex.module.guide_impl.guide

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first-run guide: "next" walks its three pages, the last page's button closes it. */
@RunWith(RobolectricTestRunner::class)
class GuideViewModelTest {
    @Test
    fun nextWalksThePagesAndTheLastOneClosesTheGuide() {
        val guide = GuideViewModel()

        guide.onNextOrStart()
        assertEquals(1, guide.pageIndex.value)
        // the pager reports each page it moves to
        guide.onPageSelected(1)
        guide.onNextOrStart()
        guide.onPageSelected(2)
        assertEquals(false, guide.dismissEvent().value)

        guide.onNextOrStart()
        assertEquals(true, guide.dismissEvent().value)
    }
}
