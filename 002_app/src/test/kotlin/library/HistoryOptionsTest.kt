package library

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.SignInPage
import app.history.item.HistoryInsideListFragment
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.ixvonex.module.history_impl.page.history_inside.list.HistoryInsideListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StartApp

/** The history page's options dialog (HistoryInsideOptionDialog from the toolbar's icon): pause keeps a watched video out, clear empties the account's history and the open page; back closes the page. */
@RunWith(RobolectricTestRunner::class)
class HistoryOptionsTest {
    @Test
    fun theHistoryOptionsPauseAndClearTheHistory() {
        val main = StartApp.launch("")
        SignInPage.signIn()
        SignInPage.tap(main, "Library")
        SignInPage.tap(main, "History")
        option(main, "Pause outlined")
        // A video watched while paused is not added to the account's history.
        StartApp.launch("key_url=https://www.youtube.com/watch?v=kLabBread02,key_link_type=STREAM")
        tapInDialog("OK") // the start's update notice
        val list = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory()).get(HistoryInsideListViewModel::class.java)
        assertEquals(listOf("ntbLofi0001", "kLabPasta01"), runBlocking { list.refreshItems() }!!.map { it.id })
        // Clearing empties the account's history, and the open history page.
        val page = StartApp.fragments(main.supportFragmentManager).filterIsInstance<HistoryInsideListFragment>().single()
        assertTrue(StartApp.visibleTexts(page.requireView()).contains("Lofi mix for studying"))
        option(main, "Clear")
        assertEquals(emptyList<String>(), runBlocking { list.refreshItems() }.orEmpty().map { it.id })
        val shown = StartApp.visibleTexts(page.requireView())
        assertTrue(shown.toString(), shown.none { it == "Lofi mix for studying" || it == "Pasta in ten minutes" })
        // Back closes the page; the entrance opens it again, one page.
        main.onBackPressed()
        StartApp.settle()
        assertEquals(0, StartApp.fragments(main.supportFragmentManager).count { it is HistoryInsideListFragment })
        SignInPage.tap(main, "History")
        assertEquals(1, StartApp.fragments(main.supportFragmentManager).count { it is HistoryInsideListFragment })
    }

    /** A tap on the toolbar's options icon, then on the option's row in the dialog it opens. */
    private fun option(main: Activity, text: String) {
        main.requireViewById<View>(R.id.dx_2).performClick()
        StartApp.settle()
        tapInDialog(text)
    }

    private fun tapInDialog(text: String) {
        var view = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { StartApp.views(it.window!!.decorView) }
            .first { it is TextView && it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        StartApp.settle()
    }
}
