package push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.WorkManager
import app.activation3.PrefsHelper
import app.binding.common.PushManager
import app.push.PushSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * Local push (job 28): the launcher's creation starts push, which schedules the trending work;
 * that work fetches the trending list into the message store and posts the first message.
 */
@RunWith(RobolectricTestRunner::class)
class PushStartTest {

    @Test
    fun theLauncherStartsPushAndTheTrendingMessageIsPosted() {
        // Noon here, so the night hours do not hold the push back; push is on and the app was
        // updated nine hours ago, past the eight-hour wait.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(SimpleTimeZone((12 - utcHour) * 3_600_000, "noon"))
        try {
            startAndPush()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun startAndPush() {
        PushSettings.setPushEnabled(true)
        PrefsHelper.putLong("onceinsttime", System.currentTimeMillis() - 9 * 3_600_000L)

        // Push starts as the launcher activity is created.
        StartApp.launch("")
        val context = RuntimeEnvironment.getApplication()
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("ProducerLooperManager").get()
        assertEquals(1, work.size)

        // What the scheduled trending work runs.
        PushManager.getService().reset()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        for (i in 0 until 200) {
            if (notifications.allNotifications.any { it.group == "ixvonex_push" }) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue("a push notification is posted", notifications.allNotifications.any { it.group == "ixvonex_push" })
    }
}
