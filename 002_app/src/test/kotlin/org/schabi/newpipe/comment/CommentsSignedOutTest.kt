/*
 * Opens the app on a video link and waits for its detail, then taps R.id.fb to open the comments
 * dialog. It then finds the list row that shows a known comment, taps that row's R.id.f0_4 view,
 * and expects AccountActivity to be the next started activity.
 */
package org.schabi.newpipe.comment

import android.view.View
import app.comments.CommentsDialogFragment
import com.ixvonex.module.account_impl.page.account.AccountActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.schabi.newpipe.comment.ui.CommentsFragment
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import start.StartApp

/**
 * The comments of the video page, signed out (a class of its own: the sign-in of CommentsPageTest
 * stays for the process): a like opens the sign-in page.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsSignedOutTest {
    /**
     * Settles until done holds, at most 100 times, and fails otherwise. The post-increment in the
     * loop condition runs only when done() is false. If done never holds, tries reaches 100 after
     * 100 settles, the next check makes 100 < 100 false and leaves tries at 101, and the assert
     * fails. If done holds at that last check, tries stays 100 and the assert passes.
     */
    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 100) StartApp.settle()
        assertTrue(tries <= 100)
    }

    @Test
    fun aLikeOpensTheSignInPage() {
        val activity = StartApp.launch("key_url=https://www.youtube.com/watch?v=kLabPasta01,key_link_type=STREAM")
        val video = activity.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
        waitFor { video.getVideoDetailData() != null }
        video.requireView().requireViewById<View>(R.id.fb).performClick()
        StartApp.settle()
        // single() throws unless exactly one CommentsDialogFragment is attached, so a missing or
        // doubled dialog fails here.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommentsDialogFragment>().single()
        val page = dialog.childFragmentManager.fragments.filterIsInstance<CommentsFragment>().single()
        val text = "Made this tonight, ten minutes exactly!"
        waitFor { StartApp.visibleTexts(page.requireView()).contains(text) }

        val list = page.binding.list
        // Only the list's current children are searched, and first throws if no laid-out row shows
        // the comment.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { StartApp.visibleTexts(it).contains(text) }
        row.requireViewById<View>(R.id.f0_4).performClick()
        StartApp.settle()
        // A null intent or component gives a null class name, which fails the equality.
        assertEquals(AccountActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
