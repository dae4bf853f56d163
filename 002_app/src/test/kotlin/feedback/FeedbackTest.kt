/*
 * Sends written feedback with a picture from the me page and checks what the server records. The
 * "me" route on the main screen starts FeedbackActivity, which the test builds from the recorded
 * intent. "Write to us" opens FeedbackFragment's dialog, where Submit stays disabled while the
 * text is empty. The picked picture is uploaded before the text is sent, and the final feedback
 * record must name the uploaded file.
 */
package feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.ixvonex.module.feedback_impl.page.FeedbackActivity
import com.ixvonex.stubs.StubServer
import feedback3.FeedbackFragment
import free.pure.youtube.advanced.tuber.R
import io.github.prototypez.appjoint.AppJoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import share.shown
import share.tapText
import share.views
import share.waitFor
import start.StartApp
import ui.bridge.ContextCallback
import java.io.File

/** Feedback from the me page: the text with a picture reaches the own server, the picture uploaded first. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun writtenFeedbackWithAPictureReachesTheOwnServer() {
        val main = StartApp.launch("")
        // the me page's feedback row
        AppJoint.service(ContextCallback::class.java).handle(main, "me")
        // Robolectric records the started intent instead of launching it, so the activity is built
        // and set up from that intent.
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        StartApp.settle()
        assertTrue(StartApp.visibleTexts(page.window.decorView).containsAll(listOf("Feedback", main.getString(R.string.km))))

        tapText(page.window.decorView, "Write to us")
        val form = page.shown<FeedbackFragment>().dialog!!.window!!.decorView
        // single requires exactly one view labelled "Submit" in the dialog.
        val submit = views(form).single { it is TextView && it.text.toString() == "Submit" }
        // an empty text is refused
        assertFalse(submit.isEnabled)

        // a picture from the gallery for the first slot
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Takes the first untagged, clickable AppCompatImageView in the form as the first picture
        // slot.
        views(form).first { it.tag == null && it is androidx.appcompat.widget.AppCompatImageView && it.hasOnClickListeners() }.performClick()
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "shot.png")
        // Writes a real 8×8 PNG, so the picked Uri points at a readable file.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Delivers the pick result as a gallery would, carrying the file's Uri.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Waits until the server has recorded an upload, before any text is entered.
        waitFor { StartApp.settle(); StubServer.uploads().isNotEmpty() }

        (views(form).filterIsInstance<EditText>().first { it.hint == "Describe the problem" }).setText("The player stops after a minute")
        // Runs the posted work after the text is set, before Submit is clicked.
        StartApp.settle()
        submit.performClick()
        waitFor { StartApp.settle(); StubServer.feedback().isNotEmpty() }

        val record = StubServer.feedback().single()
        assertEquals("The player stops after a minute", record["msg"])
        // The record's ext_content must contain the upload's name without its extension: "abc.png"
        // is matched as "abc".
        assertTrue(record["ext_content"]!!.contains(StubServer.uploads().single().substringBefore('.')))
    }
}
