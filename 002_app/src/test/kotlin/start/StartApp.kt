package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.welsabex.ixvonex.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.schabi.newpipe.extractor.StreamingService
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): launches the app from the launcher intent in Robolectric, with the
 * stand-in server, and prints what the screen shows; the screenshot goes to
 * target/start-screen.png. Extras come from -Dstart.extras=key=value,key=value.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val screen = launch(System.getProperty("start.extras").orEmpty())
        println("== screen")
        visibleTexts(screen.window.decorView).forEach { println(it) }
        println("== screenshot ${screenshot(screen, "target/start-screen.png").absolutePath}")
    }

    companion object {
        /**
         * The launcher intent with the given extras ("true"/"false" as booleans, key_link_type as
         * a link type, anything else as text), started and left to settle. The start's dialogs (the
         * first-run guide and the config popups after it) are closed unless startDialogs is set.
         */
        fun launch(extras: String, startDialogs: Boolean = false): MainActivity {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
            extras.split(',').filter { '=' in it }.forEach {
                val (key, value) = it.split('=', limit = 2)
                when {
                    key == "key_link_type" -> intent.putExtra(key, StreamingService.LinkType.valueOf(value))
                    value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                    else -> intent.putExtra(key, value)
                }
            }
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            controller.get().onWindowFocusChanged(true)
            settle()
            if (!startDialogs) closeStartDialogs()
            return controller.get()
        }

        /** Closes the start's dialogs: the first-run guide and the config popups that follow it. */
        fun closeStartDialogs() = repeat(2) {
            BaseDialogFragment.dismissWhere { it.getDialogType() <= HelpSection.Config }
            settle()
        }

        /** Runs the main looper until the screen stops changing, letting background loads finish. */
        fun settle() {
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }

        /** The activity's window drawn into a PNG at the path. */
        fun screenshot(activity: Activity, path: String): File {
            val decor = activity.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val png = File(path)
            FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return png
        }

        /** Settles until the text shows (20 s at most), and returns the shown texts. */
        fun waitFor(main: MainActivity, text: String): List<String> {
            val end = System.currentTimeMillis() + 20_000
            var texts = visibleTexts(main.window.decorView)
            while (text !in texts && System.currentTimeMillis() < end) {
                settle()
                texts = visibleTexts(main.window.decorView)
            }
            org.junit.Assert.assertTrue(texts.toString(), text in texts)
            return texts
        }

        /** Taps the nearest clickable view holding the shown text, then settles. */
        fun tap(main: MainActivity, text: String) {
            var view: View = find(main.window.decorView, text)!!
            while (!view.hasOnClickListeners()) view = view.parent as View
            view.performClick()
            settle()
        }

        /** Taps the nearest clickable view under the root holding the text (not a text field), then settles. */
        fun tap(root: View, text: String) {
            var view = views(root).first { it is TextView && it !is EditText && it.text.toString() == text }
            while (!view.hasOnClickListeners()) view = view.parent as View
            view.performClick()
            settle()
        }

        /** The view and every view under it. */
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

        /** The manager's fragments and, in turn, their children. */
        fun fragments(manager: FragmentManager): List<Fragment> =
            manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

        private fun find(view: View, text: String): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
