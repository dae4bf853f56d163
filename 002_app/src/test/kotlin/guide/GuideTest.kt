package guide

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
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
import com.ixvonex.stubs.StubServer
import com.welsabex.ixvonex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import share.shown
import start.StartApp
import java.io.File

/**
 * The first start: the first-run guide ("Next" walks its three pages, "Start" on the last closes
 * it), then the own server's config popup, whose button runs its action; a later start shows no
 * guide and the next popup only.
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
        shownTimes.deleteByName("new_version")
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

        // The stand-in's task, on a cold start: its button (a Url action) opens the served page in
        // the browser, and the popup closes.
        val popup = activity.shown<ConfigDialogFragment>().dialog!!
        assertEquals(listOf("Welcome to Ixvonex", "Search, watch and save the videos you like.", "Read the data statement"), StartApp.visibleTexts(popup.window!!.decorView))
        screenshot(popup.window!!.decorView, "target/config-popup.png")
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http")
        })
        StartApp.tap(popup.window!!.decorView, "Read the data statement")
        assertEquals(StubServer.base() + "/api/page/policy", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(!popup.isShowing)

        // A later start: no guide, nor the welcome again, but the next task: its button (a Download
        // action) fetches the stand-in's APK, then starts the installer on it; the popup closes.
        val later = coldStart()
        assertTrue(later.supportFragmentManager.fragments.none { it is GuideDialog })
        val update = later.shown<ConfigDialogFragment>().dialog!!
        StartApp.tap(update.window!!.decorView, "Download")
        assertTrue(!update.isShowing)
        val install = (1..40).firstNotNullOf { StartApp.settle(); shadowOf(later).nextStartedActivity }
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(later.getExternalFilesDir(null), "apk/" + install.data!!.lastPathSegment)
        assertEquals(2048L, apk.length())

        // Back closes a popup that may be closed (the welcome again, its record dropped).
        shownTimes.deleteByName("welcome")
        val again = coldStart().shown<ConfigDialogFragment>().dialog!!
        again.onBackPressed()
        StartApp.settle()
        assertTrue(!again.isShowing)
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
