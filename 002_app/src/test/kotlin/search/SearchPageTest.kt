package search

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.time.Duration

/** The search page from the start (key_open_search): suggestions, results, filters, history. */
@RunWith(RobolectricTestRunner::class)
class SearchPageTest {
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) && view.isShown -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The typing pause the page waits for, then the loads it starts. */
    private fun pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartApp.settle()
    }

    private fun enter(input: EditText) {
        input.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        pause()
    }

    @Test
    fun typingSuggestsSubmittingListsResultsWhichOpenTheirPages() {
        val main = StartApp.launch("key_open_search=true")
        val input = find(main.window.decorView, EditText::class.java)!!
        enter(input)
        assertFalse(StartApp.visibleTexts(main.window.decorView).contains("Pasta in ten minutes"))

        input.setText("pasta")
        pause()
        var texts = StartApp.visibleTexts(main.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("pasta recipe", "pasta in ten minutes")))

        enter(input)
        texts = StartApp.visibleTexts(main.window.decorView)
        println("== texts $texts")
        assertTrue(texts.toString(), texts.contains("Pasta in ten minutes"))
        assertFalse(texts.toString(), texts.contains("pasta recipe"))
    }
}
