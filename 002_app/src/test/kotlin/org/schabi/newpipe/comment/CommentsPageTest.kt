package org.schabi.newpipe.comment

import android.view.View
import app.SignInPage
import app.comments.CommentsDialogFragment
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.comment.ui.CommentsFragment
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import start.StartApp

@RunWith(RobolectricTestRunner::class)
class CommentsPageTest {
    private val url = "https://www.youtube.com/watch?v=kLabPasta01"

    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (!done()) StartApp.settle() }
        assertTrue(done())
    }

    @Test
    fun commentActions() {
        val activity = StartApp.launch("key_url=$url,key_link_type=STREAM")
        SignInPage.signIn()
        val page = activity.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
        waitFor { page.getVideoDetailData() != null }
        page.requireView().requireViewById<View>(R.id.fb).performClick()
        StartApp.settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommentsDialogFragment>().single()
        val list = dialog.childFragmentManager.fragments.filterIsInstance<CommentsFragment>().single()
        repeat(5) { StartApp.settle() }
        println("== texts " + StartApp.visibleTexts(list.requireView()))
    }
}
