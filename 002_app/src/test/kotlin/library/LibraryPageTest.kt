package library

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import app.SignInPage
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp

/** The Library tab signed in (LibraryFragment → HaveLoginFragment): the account's sections from one fetch of its library, and the history, watch-later (remove) and liked (a row's actions) pages its entrances open. */
@RunWith(RobolectricTestRunner::class)
class LibraryPageTest {
    @Test @Config(qualifiers = "h800dp")
    fun theLibraryTabShowsTheAccountsSectionsAndTheirPages() {
        val main = StartApp.launch("")
        SignInPage.signIn()
        SignInPage.tap(main, "Library")

        val shown = StartApp.visibleTexts(main.window.decorView)
        // The history shelf with the two watched videos, the watch-later and liked entrances with
        // their counts, and the playlists under their title.
        val sections = listOf("Lofi mix for studying", "Pasta in ten minutes", "History", "Watch later", "Liked videos", "Playlists", "Watch again")
        assertTrue(shown.toString(), shown.containsAll(sections))
        assertTrue(shown.toString(), shown.count { it == "1 videos" } >= 2)
        // Each section's title stands above its rows: History over the shelf, Playlists over the playlist rows.
        fun top(text: String) = IntArray(2).also { StartApp.views(main.window.decorView).first { it is TextView && it.text.toString() == text }.getLocationOnScreen(it) }[1]
        assertTrue(top("History") < top("Lofi mix for studying") && top("Liked videos") < top("Playlists") && top("Playlists") < top("Watch again"))

        // The history entrance opens the history page over the sections: its rows are the watched
        // videos again (the shelf shows them too).
        SignInPage.tap(main, "History")
        val history = StartApp.visibleTexts(main.window.decorView)
        assertTrue(history.toString(), history.count { it == "Lofi mix for studying" } == 2 && history.count { it == "Pasta in ten minutes" } == 2)
        // A history row's options open the video's actions (history2/HistoryTracker, the history
        // pages' row handler).
        var row: View = StartApp.views(main.window.decorView).last { it is TextView && it.text.toString() == "Pasta in ten minutes" }
        while (row.id != R.id.m8) row = row.parent as View
        row.requireViewById<View>(R.id.l2).performClick()
        StartApp.settle()
        val historyActions = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue((0 until historyActions.listView.adapter.count).any { historyActions.listView.adapter.getItem(it).toString() == "Play in a popup" })
        historyActions.dismiss()
        main.onBackPressed()
        StartApp.settle()
        // The watch-later entrance opens the watch-later page with the account's saved video.
        SignInPage.tap(main, "Watch later")
        val later = StartApp.visibleTexts(main.window.decorView)
        assertTrue(later.toString(), later.containsAll(listOf("Retro console restoration", "Pixel Arena")) && "Watch again" !in later)
        // Removing the video from watch later (its row's options, Delete) drops it from the page.
        row = StartApp.views(main.window.decorView).first { it is TextView && it.text.toString() == "Retro console restoration" }
        while (row.id != R.id.m8) row = row.parent as View
        row.requireViewById<View>(R.id.l2).performClick()
        StartApp.settle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(dialog).clickOnItem((0 until dialog.listView.adapter.count).indexOfFirst { dialog.listView.adapter.getItem(it).toString() == "Delete" })
        StartApp.settle()
        assertFalse(StartApp.visibleTexts(main.window.decorView).contains("Retro console restoration"))
        // Back shows the sections again; the liked entrance opens the liked videos' page.
        main.onBackPressed()
        StartApp.settle()
        assertTrue(StartApp.visibleTexts(main.window.decorView).containsAll(sections))
        SignInPage.tap(main, "Liked videos")
        val liked = StartApp.visibleTexts(main.window.decorView)
        assertTrue(liked.toString(), liked.contains("Synthwave drive"))
        // A liked row's options open the video's actions (VideoLikeTracker, the like list's tracker).
        row = StartApp.views(main.window.decorView).first { it is TextView && it.text.toString() == "Synthwave drive" }
        while (row.id != R.id.m8) row = row.parent as View
        row.requireViewById<View>(R.id.l2).performClick()
        StartApp.settle()
        val actions = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(actions !== dialog && (0 until actions.listView.adapter.count).any { actions.listView.adapter.getItem(it).toString() == "Play in a popup" })
        // A tap on a history row opens its video.
        actions.dismiss()
        main.onBackPressed()
        StartApp.settle()
        SignInPage.tap(main, "History")
        row = StartApp.views(main.window.decorView).last { it is TextView && it.text.toString() == "Pasta in ten minutes" }
        while (row.id != R.id.m8) row = row.parent as View
        row.performClick()
        StartApp.settle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) is VideoDetailFragment)
    }
}
