/*
 * Reacts to login events by enum ordinal. Ordinal 3 stops the message work, zeroes its stored
 * counters, time and date, then schedules it again; ordinal 4 only stops it. Other ordinals and
 * null do nothing.
 */
package app.push.schedule

import androidx.lifecycle.Observer
import app.login2.LoginEvent
import app.push.PushSettings

internal object LoginStateObserver : Observer<LoginEvent?> {
    override fun onChanged(event: LoginEvent?) {
        when (event?.ordinal) {
            3 -> {
                YtbMessageScheduler.cancelMessageWork()
                PushSettings.kvStore.putInt("key_ytb_msg_number", 0)
                PushSettings.kvStore.putInt("key_ytb_msg_last_showed_number", 0)
                PushSettings.kvStore.putLong("key_ytb_msg_last_show_time", 0L)
                PushSettings.kvStore.putString("key_ytb_msg_show_date", "")
                PushSettings.kvStore.putInt("key_ytb_msg_show_count", 0)
                // Runs after the cancel, which clears periodicWorkScheduled, so this scheduling
                // call is not skipped.
                YtbMessageScheduler.scheduleMessageWork()
            }

            4 -> {
                YtbMessageScheduler.cancelMessageWork()
            }
        }
    }
}
