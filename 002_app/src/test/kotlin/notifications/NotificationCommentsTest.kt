/*
 * Signs in, turns the restricted-mode preference off and launches the main screen. The bell opens
 * the notifications page, where the reply notification opens the comment page showing the video's
 * title, the comment and the reply. A reply sent from that page's reply box must show there, and
 * after the video's comments dialog is opened and the comment's replies page entered, it must also
 * reach the replies view model. Each click is followed by settle() or by waitFor, which repeats
 * settle() until a condition holds.
 */
package notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.SignInPage
import app.dialog2.BaseDialogFragment
import app.comment.model.CommentItemModel
import app.comments.CommentsDialogFragment
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.schabi.newpipe.comment.add.AddCommentDialog
import org.schabi.newpipe.comment.notification.NotificationCommentsFragment
import org.schabi.newpipe.comment.reply.RepliesFragment
import org.schabi.newpipe.comment.reply.RepliesViewModel
import org.schabi.newpipe.comment.ui.CommentsFragment
import org.schabi.newpipe.comment.ui.CommentsViewModel
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import start.StartApp

/** A comment notification opens its comment with its replies; a reply written there reaches the video's comments. */
@RunWith(RobolectricTestRunner::class)
class NotificationCommentsTest {
    /**
     * Depth-first in child order; returns the first TextView whose text equals the given text
     * exactly, or null when none does.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        // tries++ compares the old value, so settle() runs at most 100 times. If done() turns true
        // after k settles, tries ends at k; if it never does, tries ends at 101 and the assertion
        // fails.
        while (!done() && tries++ < 100) StartApp.settle()
        assertTrue(tries <= 100)
    }

    /**
     * Looks at each top-level fragment and its direct children only; single() fails when no page
     * or more than one is found.
     */
    private fun commentsPage(main: MainActivity): NotificationCommentsFragment =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<NotificationCommentsFragment>().single()

    @Test
    fun aCommentNotificationOpensTheCommentWithItsRepliesAndAReplyThereReachesTheVideosComments() {
        SignInPage.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Comments open once restricted mode is off (the settings switch).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.youtube_restricted_mode_enabled), false).commit()
        // commit() writes the preference synchronously, so it is stored before the app is
        // launched.
        val main = StartApp.launch("")
        main.requireViewById<View>(R.id.home_toolbar_bell).performClick()
        StartApp.settle()
        val inbox = main.supportFragmentManager.fragments.first { it is NotificationsAppbarFragment }
        (find(inbox.requireView(), "Kitchen Lab replied: \"Enjoy it!\"")!!.parent as View).performClick()
        StartApp.settle()

        val page = commentsPage(main)
        val texts = StartApp.visibleTexts(page.requireView())
        assertTrue(texts.toString(), texts.contains("Pasta in ten minutes"))
        assertTrue(texts.toString(), texts.contains("Saved for the weekend."))
        // A match on "contains" accepts the reply's text even when more text surrounds it.
        assertTrue(texts.toString(), texts.any { it.contains("Enjoy it!") })

        // A tap on the reply opens the reply box (addressed to its author); sending posts the reply.
        fun containing(view: View, text: String): View? = when {
            view is TextView && view.text.toString().contains(text) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { containing(view.getChildAt(it), text) }
            else -> null
        }
        (containing(page.requireView(), "Enjoy it!")!!.parent as View).performClick()
        StartApp.settle()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<AddCommentDialog>().single()
        // append keeps whatever the input already holds and adds the text after it.
        dialog.binding.input.append("Thanks, it was great!")
        dialog.binding.actionButton.performClick()
        StartApp.settle()
        val after = StartApp.visibleTexts(page.requireView())
        assertTrue(after.toString(), after.any { it.contains("Thanks, it was great!") })

        // The update dialog shown at start (on the sign-in page's activity here) is closed, as a user would.
        BaseDialogFragment.dialogStack.toList().forEach { it.dismissAllowingStateLoss() }
        // The header opens the video; its comments entry, then the comment's replies, hold the new reply.
        (find(page.requireView(), "Pasta in ten minutes")!!.parent as ViewGroup).getChildAt(0).performClick()
        StartApp.settle()
        val video = main.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
        // The comments view is clicked only after the detail data is loaded.
        waitFor { video.getVideoDetailData() != null }
        video.requireView().requireViewById<View>(R.id.fb).performClick()
        StartApp.settle()
        val dialog2 = main.supportFragmentManager.fragments.filterIsInstance<CommentsDialogFragment>().single()
        val comments = dialog2.childFragmentManager.fragments.filterIsInstance<CommentsFragment>().single()
        val items = (comments.viewModel as CommentsViewModel).itemsFlow
        // Waits until the loaded comments include the parent comment, since its index is needed
        // for the scroll.
        waitFor { items.value.orEmpty().any { (it as CommentItemModel).item.desc == "Saved for the weekend." } }
        val at = items.value!!.indexOfFirst { (it as CommentItemModel).item.desc == "Saved for the weekend." }
        // The list is scrolled to one past the comment's index in the flow, so an item at index 2
        // is scrolled to position 3.
        comments.binding.list.scrollToPosition(at + 1)
        StartApp.settle()
        val list = comments.binding.list
        (0 until list.childCount).map { list.getChildAt(it) }.first { StartApp.visibleTexts(it).contains("Saved for the weekend.") }
            .requireViewById<View>(R.id.zd).performClick()
        StartApp.settle()
        val replies = dialog2.childFragmentManager.fragments.filterIsInstance<RepliesFragment>().single()
        val shown = (replies.getViewModel() as RepliesViewModel).itemsFlow
        // This wait is the last check: it fails through waitFor's assertion if the sent reply
        // never reaches the replies list.
        waitFor { shown.value.orEmpty().any { (it as CommentItemModel).item.desc.contains("Thanks, it was great!") } }
    }
}
