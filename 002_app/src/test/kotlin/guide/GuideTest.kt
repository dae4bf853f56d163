package guide

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.guide2.GuideDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import share.shown
import start.StartApp

/** The first-run guide over the main screen: "Next" walks its three pages, "Start" on the last closes it. */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun nextWalksThePagesAndStartClosesTheGuide() {
        val activity = StartApp.launch("")
        GuideShowAction().show()
        StartApp.settle()
        val guide = activity.shown<GuideDialog>()
        val pager = find(guide.dialog!!.window!!.decorView, ViewPager::class.java)!!

        tap(pager, "Next")
        assertEquals(1, pager.currentItem)
        tap(pager, "Next")
        assertEquals(2, pager.currentItem)
        tap(pager, "Start")
        assertTrue(guide.dialog == null || !guide.dialog!!.isShowing)
    }
}
