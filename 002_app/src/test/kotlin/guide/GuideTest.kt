package guide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.activation3.ActivationStore
import app.config.dialog.ConfigDialogFragment
import app.dialog2.BaseDialogFragment
import app.guide2.GuideDialog
import app.lifecycle.ActivityTracker
import com.ixvonex.module.config_dialog_impl.dao.ConfigDialogDatabase
import com.welsabex.ixvonex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import share.shown
import start.StartApp
import java.io.File

/**
 * The first start: the first-run guide ("Next" walks its three pages, "Start" on the last closes
 * it), then the own server's config popup; a later start shows neither.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuideTest {
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Taps the button with the text on the page the pager shows. */
    private fun tap(pager: ViewPager, text: String) {
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.currentItem * pager.width }
        var button: View = texts(page).single { it.text == text }
        while (!button.hasOnClickListeners()) button = button.parent as View
        button.performClick()
        StartApp.settle()
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(view: View, path: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A cold start: no page or dialog of an earlier start is left (the update dialog finds no page at start). */
    private fun coldStart(): MainActivity {
        ActivityTracker.resumedActivities.clear()
        BaseDialogFragment.dialogStack.clear()
        return StartApp.launch("", startDialogs = true)
    }

    @Test
    fun theFirstStartWalksTheGuideThenShowsThePopup() {
        // A first launch: the popup never shown.
        val shownTimes = ConfigDialogDatabase.getInstance().getDao()
        shownTimes.deleteByName("welcome")
        val activity = coldStart()
        val guide = activity.shown<GuideDialog>()
        val pager = find(guide.dialog!!.window!!.decorView, ViewPager::class.java)!!
        screenshot(guide.dialog!!.window!!.decorView, "target/guide.png")

        tap(pager, "Next")
        assertEquals(1, pager.currentItem)
        tap(pager, "Next")
        assertEquals(2, pager.currentItem)
        tap(pager, "Start")
        assertTrue(guide.dialog == null || !guide.dialog!!.isShowing)

        // The stand-in's task, on a cold start.
        val popup = activity.shown<ConfigDialogFragment>().dialog!!
        assertEquals(listOf("Welcome to Ixvonex", "Search, watch and save the videos you like."), StartApp.visibleTexts(popup.window!!.decorView))
        screenshot(popup.window!!.decorView, "target/config-popup.png")
        popup.onBackPressed()
        StartApp.settle()
        assertTrue(!popup.isShowing)

        // A later start: no guide, and the popup, shown once, not again.
        val later = coldStart()
        assertTrue(later.supportFragmentManager.fragments.none { it is GuideDialog || it is ConfigDialogFragment })
        // The first start after an update takes only the update's popups (mutex): the launch task stays away.
        shownTimes.deleteByName("welcome")
        ActivationStore.getInstance().versionChanged = true
        try {
            val updated = coldStart()
            assertTrue(updated.supportFragmentManager.fragments.none { it is ConfigDialogFragment })
        } finally {
            ActivationStore.getInstance().versionChanged = false
        }
    }
}
