package update

import android.app.NotificationManager
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.SignInPage
import app.appupdate.AppUpdateDialog
import app.lifecycle.ActivityTracker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.io.File

/**
 * App update from the Me page's "Check update" row: the update dialog offers the own server's
 * version, its button downloads the APK from the own server (over the part an earlier download left)
 * and hands it to the installer.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @Test
    fun theUpdateDialogFromMeDownloadsTheApkAndStartsItsInstall() {
        val me = SignInPage.openMe(StartApp.launch(""))
        SignInPage.tap(me, "Check update")
        val top = ActivityTracker.getTopActivity() as FragmentActivity
        val dialog = top.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().single()
        val texts = StartApp.visibleTexts(dialog.requireView())
        assertEquals(listOf("Version 2.7.0.12", "New version", "Fixes and small improvements.", "OK"), texts)

        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.getExternalFilesDir(null), "apk/ixvonex_2.7.0.12.apk")
        // an earlier download, cut short, left a part; the own server answers with the whole APK
        File(apk.path + ".temp").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(100))
        (dialog.requireView() as ViewGroup).children.filterIsInstance<Button>().single().performClick()
        var waited = 0
        while (!apk.exists() && waited++ < 100) Thread.sleep(50)
        StartApp.settle()

        // the stand-in's APK, byte for byte
        assertArrayEquals(ByteArray(2048) { (it * 31).toByte() }, apk.readBytes())
        // the download's progress went to its notification, which the finish takes away
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(notifications.getNotificationChannel("vid_channel_default"))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://free.pure.youtube.advanced.tuber.provider/apk_external/ixvonex_2.7.0.12.apk", install.dataString)
    }
}
