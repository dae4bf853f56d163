/*
 * Signs in, launches the main screen and finds the Home row titled "Sourdough starter basics". It
 * clicks a view inside that row, picks "Save to Watch later" from the AlertDialog that opens, and
 * checks the title through a fresh watch-later list view model.
 */
package home

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.SignInPage
import com.ixvonex.module.wacth_later_impl.page.watch_later_inside.list.WatchLaterInsideListViewModel
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp

/** A Home feed row's options open its actions dialog (VideoActionsDialog), whose entries act on the video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class VideoActionsTest {
    @Test
    fun signedInARowsWatchLaterActionAddsTheVideoToTheWatchLaterList() {
        SignInPage.signIn()
        val main = StartApp.launch("")
        // The search is depth-first with parents before children, so the first TextView with
        // exactly this text wins.
        var row: View = all(main.window.decorView).first { it is TextView && it.text.toString() == "Sourdough starter basics" }
        // Climbs from the title to its nearest ancestor with id m7, whose kk child is clicked
        // next.
        while (row.id != R.id.m7) row = row.parent as View
        row.requireViewById<View>(R.id.kk).performClick()
        StartApp.settle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val entries = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        // Entries are read in adapter order, so their index is the dialog position; indexOf gives
        // -1 when the label is missing.
        shadowOf(dialog).clickOnItem(entries.indexOf("Save to Watch later"))
        StartApp.settle()
        val listed = runBlocking { WatchLaterInsideListViewModel().refreshItems()!!.map { it.title } }
        assertTrue(listed.toString(), listed.contains("Sourdough starter basics"))
    }

    /**
     * A lazy pre-order walk: the view itself, then each child's subtree in child order.
     */
    private fun all(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { all(g.getChildAt(it)) } } ?: emptySequence())
}
