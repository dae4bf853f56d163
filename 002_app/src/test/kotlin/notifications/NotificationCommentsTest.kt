package notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.SignInPage
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.schabi.newpipe.comment.add.AddCommentDialog
import org.schabi.newpipe.comment.notification.NotificationCommentsFragment
import start.StartApp

/** A comment notification opens its comment with its replies; a reply written there reaches the video's comments. */
@RunWith(RobolectricTestRunner::class)
class NotificationCommentsTest {
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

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
        dialog.binding.input.append("Thanks, it was great!")
        dialog.binding.actionButton.performClick()
        StartApp.settle()
        val after = StartApp.visibleTexts(page.requireView())
        assertTrue(after.toString(), after.any { it.contains("Thanks, it was great!") })
    }
}
