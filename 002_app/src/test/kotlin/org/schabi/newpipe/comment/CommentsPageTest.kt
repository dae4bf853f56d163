package org.schabi.newpipe.comment

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.SignInPage
import app.comment.model.CommentItemModel
import app.comment2.CommentActions
import app.comments.CommentsDialogFragment
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.runBlocking
import mention.ReplyMentionSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.schabi.newpipe.comment.add.AddCommentDialog
import org.schabi.newpipe.comment.edit.EditCommentDialog
import org.schabi.newpipe.comment.reply.RepliesFragment
import org.schabi.newpipe.comment.reply.RepliesViewModel
import org.schabi.newpipe.comment.ui.CommentsFragment
import org.schabi.newpipe.comment.ui.CommentsViewModel
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import start.StartApp

/**
 * The comments of the video page, signed in: like, add (an empty text is not sent), edit, delete,
 * sort, reply and a reply mentioning another's reply, each shown on the page and kept by the site
 * for a later load; Back from the replies page shows the comments again (signed out:
 * CommentsSignedOutTest).
 */
@RunWith(RobolectricTestRunner::class)
class CommentsPageTest {
    private val url = "https://www.youtube.com/watch?v=kLabPasta01"

    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 100) StartApp.settle()
        assertTrue(tries <= 100)
    }

    private fun texts(page: Fragment) = StartApp.visibleTexts(page.requireView())

    /** The list's row of the comment with the text, scrolled into view. */
    private fun row(page: CommentsFragment, text: String): View {
        val items = (page.viewModel as CommentsViewModel).itemsFlow.value!!.map { (it as CommentItemModel).item.desc }
        page.binding.list.scrollToPosition(items.indexOf(text) + 1)
        StartApp.settle()
        val list = page.binding.list
        return (0 until list.childCount).map { list.getChildAt(it) }.first { StartApp.visibleTexts(it).contains(text) }
    }

    private fun shownComments(page: CommentsFragment) =
        (page.viewModel as CommentsViewModel).itemsFlow.value.orEmpty().map { (it as CommentItemModel).item.desc }

    /** The row of a list under the view that shows the text. */
    private fun rowIn(view: View, text: String): View {
        val list = StartApp.views(view).filterIsInstance<RecyclerView>().first()
        return (0 until list.childCount).map { list.getChildAt(it) }.first { StartApp.visibleTexts(it).contains(text) }
    }

    private fun later() = runBlocking { CommentActions.loadComments(url, null, false) }.commentList

    @Test
    fun theCommentsTakeLikeAddEditDeleteAndReply() {
        val activity = StartApp.launch("key_url=$url,key_link_type=STREAM")
        SignInPage.signIn()
        val video = activity.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
        waitFor { video.getVideoDetailData() != null }
        video.requireView().requireViewById<View>(R.id.fb).performClick()
        StartApp.settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommentsDialogFragment>().single()
        val page = dialog.childFragmentManager.fragments.filterIsInstance<CommentsFragment>().single()
        waitFor { texts(page).containsAll(listOf("3 Comments", "Made this tonight, ten minutes exactly!")) }

        // like
        row(page, "Made this tonight, ten minutes exactly!").let { it.requireViewById<TextView>(R.id.f0_4).also { c -> assertEquals("41", c.text) }.performClick() }
        waitFor { texts(page).contains("42") }
        assertTrue(later().first { it.desc.startsWith("Made this") }.likeAction.isToggled)

        // add: an empty text is not sent, a text is
        page.binding.banner.performClick()
        StartApp.settle()
        val add = page.childFragmentManager.fragments.filterIsInstance<AddCommentDialog>().single()
        add.binding.actionButton.performClick()
        StartApp.settle()
        assertNull(add.getViewModel().state.value)
        add.binding.input.setText("Cooked it twice already")
        add.binding.actionButton.performClick()
        waitFor { (page.viewModel as CommentsViewModel).itemsFlow.value.orEmpty().any { (it as CommentItemModel).item.desc == "Cooked it twice already" } }
        assertTrue(later().any { it.desc == "Cooked it twice already" })

        // edit the own comment
        row(page, "Saved for the weekend.").requireViewById<View>(R.id.ld).performClick()
        StartApp.settle()
        val edit = page.childFragmentManager.fragments.filterIsInstance<EditCommentDialog>().single()
        edit.binding.input.setText("Saved for Sunday.")
        edit.binding.actionButton.performClick()
        waitFor { runCatching { row(page, "Saved for Sunday.") }.isSuccess }
        assertTrue(later().any { it.desc == "Saved for Sunday." })

        // delete it
        row(page, "Saved for Sunday.").requireViewById<View>(R.id.lc).performClick()
        StartApp.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { (page.viewModel as CommentsViewModel).itemsFlow.value.orEmpty().none { (it as CommentItemModel).item.desc == "Saved for Sunday." } }
        assertTrue(later().none { it.desc == "Saved for Sunday." })

        // sort: the sort view lists the site's orders, newest first puts the new comment on top
        assertEquals("Made this tonight, ten minutes exactly!", shownComments(page).first())
        page.binding.emptyText.performClick()
        StartApp.settle()
        assertEquals(listOf("Top comments", "Newest first"), (0 until page.sortTypeAdapter.count).map { page.sortTypeAdapter.getItem(it)!!.title })
        page.sortPopup!!.performItemClick(1)
        waitFor { shownComments(page).firstOrNull() == "Cooked it twice already" }

        // reply: the replies page opens with the reply dialog, the reply shows under its comment
        row(page, "Made this tonight, ten minutes exactly!").requireViewById<View>(R.id.zd).performClick()
        StartApp.settle()
        val replies = dialog.childFragmentManager.fragments.filterIsInstance<RepliesFragment>().single()
        waitFor { replies.childFragmentManager.fragments.any { it is AddCommentDialog } }
        val reply = replies.childFragmentManager.fragments.filterIsInstance<AddCommentDialog>().single()
        reply.binding.input.setText("Glad it worked")
        reply.binding.actionButton.performClick()
        val shown = (replies.getViewModel() as RepliesViewModel).itemsFlow
        waitFor { shown.value.orEmpty().map { (it as CommentItemModel).item.desc } == listOf("Same here, added chili.", "Glad it worked") }
        assertTrue(texts(replies).containsAll(listOf("Made this tonight, ten minutes exactly!", "Same here, added chili.")))

        // mention: a tap on another's reply opens the reply box with "@" naming its author; the
        // sent reply shows the mention, and the site keeps it
        rowIn(replies.requireView(), "Same here, added chili.").performClick()
        StartApp.settle()
        val mention = replies.childFragmentManager.fragments.filterIsInstance<AddCommentDialog>().last()
        assertEquals("@Bo", mention.binding.input.text!!.getSpans(0, 1, ReplyMentionSpan::class.java).single().replacementText)
        mention.binding.input.append("thanks")
        mention.binding.actionButton.performClick()
        waitFor { shown.value.orEmpty().any { (it as CommentItemModel).content.toString() == "@Bo thanks" } }
        val kept = runBlocking { CommentActions.loadReplies(url, "UgxPasta0001", false) }.commentList.last()
        assertEquals(listOf("@Bo" to "UCcommenterBo00000000007", " thanks" to ""), kept.commentMsgList.map { it.text to it.channelId })

        // back: the dialog's Back closes the replies page and the comment list shows again
        dialog.requireDialog().onBackPressed()
        StartApp.settle()
        waitFor { texts(page).contains("Cooked it twice already") }
    }
}
