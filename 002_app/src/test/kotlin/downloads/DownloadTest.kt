package downloads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import app.download.DownloadMissions
import free.pure.youtube.advanced.tuber.R
import android.content.Intent
import com.ixvonex.stubs.StubServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.schabi.newpipe.download.DownloadDialog
import start.StartApp
import java.io.File
import java.time.Duration

/**
 * Downloads (issue 17): a Trending row's download icon analyses the video, the download dialog
 * offers its streams, the chosen one is downloaded (the tab's badge counting it meanwhile) and the
 * Download tab lists it. One test: the tab's badge finds the main screen through the activities
 * tracked since the process's first one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class DownloadTest {

    @Test
    fun aRowsDownloadIconDownloadsTheChosenStreamAndTheDownloadTabListsIt() {
        val activity = StartApp.launch("")
        tap(activity.window.decorView, "Trending")
        var row = textView(activity.window.decorView, "Lofi mix for studying")
        while (row.id != R.id.m7) row = row.parent as View
        row.requireViewById<View>(R.id.kj).performClick()

        waitFor { activity.supportFragmentManager.findFragmentByTag("downloadDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("downloadDialog") as DownloadDialog
        val spinner = dialog.requireView().requireViewById<Spinner>(R.id.quality_spinner)
        // the formats with their quality, and their sizes once the server told them
        waitFor { labels(spinner).all { "·" in it } }
        val labels = labels(spinner)
        assertTrue(labels.toString(), labels.any { it.startsWith("MP4 720p") })
        val mp4 = labels.indexOfFirst { it.startsWith("MP4 360p") }
        assertTrue(labels.toString(), mp4 >= 0)
        spinner.setSelection(mp4)
        // the tab's badge counts the download while it runs (the stand-in holds the stream)
        StubServer.holdStreams(true)
        try {
            dialog.requireView().requireViewById<View>(R.id.download_start).performClick()
            StartApp.settle()
            assertEquals(listOf("Download", "1"), StartApp.visibleTexts(downloadTab(activity)))
        } finally {
            StubServer.holdStreams(false)
        }

        val file = File(DownloadMissions.dir(activity), "Lofi mix for studying.mp4")
        waitFor { file.exists() }
        StartApp.settle()
        assertEquals(listOf("Download"), StartApp.visibleTexts(downloadTab(activity)))
        // the bytes the stand-in serves for the video's itag 18
        val seed = "ntbLofi000118".toByteArray()
        assertArrayEquals(ByteArray(2048 + 18) { seed[it % seed.size] }, file.readBytes())

        downloadTab(activity).performClick()
        StartApp.settle()
        val texts = StartApp.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("Lofi mix for studying.mp4"))
        assertTrue(texts.toString(), texts.any { it.startsWith("Finished") })

        // a tap on the finished download opens its file, Delete removes it with the file
        var item = textView(activity.window.decorView, "Lofi mix for studying.mp4")
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val open = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertTrue(open.data.toString(), open.data.toString().endsWith("Lofi%20mix%20for%20studying.mp4"))
        item.requireViewById<View>(R.id.download_delete).performClick()
        StartApp.settle()
        assertFalse(file.exists())
        assertFalse(StartApp.visibleTexts(activity.window.decorView).contains("Lofi mix for studying.mp4"))
    }

    private fun downloadTab(activity: android.app.Activity): View {
        var tab = textView(activity.window.decorView, "Download")
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        return tab
    }

    private fun labels(spinner: Spinner) = (0 until (spinner.adapter?.count ?: 0)).map { spinner.adapter.getItem(it).toString() }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun tap(root: View, text: String) {
        var tab: View = textView(root, text)
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        StartApp.settle()
    }

    private fun textView(root: View, text: String): View = allViews(root).first { it is TextView && it.text.toString() == text && it.isShown }

    private fun allViews(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { allViews(g.getChildAt(it)) } } ?: emptySequence())
}
