/*
 * Daily cap for message popups. It compares the stored date with today's formatted date. A new
 * date resets the show count to 0 and reports no limit.
 */
package messaging

import app.notify.PopupPolicy
import app.push.PushSettings
import app.push2.YtbMessageConfig
import java.text.SimpleDateFormat
import java.util.Calendar

internal object ShowDateChecker : PopupPolicy() {
    override fun isDailyLimitReached(): Boolean {
        val showDate = PushSettings.kvStore.getString("key_ytb_msg_show_date", "")
        val dateFormat = SimpleDateFormat("yyyy-MM-DD")
        val today = dateFormat.format(Calendar.getInstance().time)
        if (today != showDate) {
            PushSettings.kvStore.putString("key_ytb_msg_show_date", today)
            PushSettings.kvStore.putInt("key_ytb_msg_show_count", 0)
        } else {
            val count = PushSettings.kvStore.getInt("key_ytb_msg_show_count", 0)
            val conf = YtbMessageConfig()
            // This only reads the count and never increments it. For example, with pushCountInDay
            // 3 and a stored count of 3, the limit is reached.
            if (count >= conf.settings.pushCountInDay) {
                return true
            }
        }
        return false
    }
}
