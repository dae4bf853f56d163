/*
 * A click callback that leaves the lock-screen reminder for MainActivity. It marks the keyguard
 * for dismissal and passes on the activity's play queue key, along with extras for a background
 * stream link.
 */
package app.lockscreen

import android.content.Intent
import android.view.View
import com.welsabex.ixvonex.main.MainActivity
import org.schabi.newpipe.player.background.guide_dialog.LockScreenRemindingActivity
import org.schabi.newpipe.extractor.StreamingService.LinkType

internal class OpenMainClickAction(
    private val activity: LockScreenRemindingActivity,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The flag on the reminder activity is set before the new activity is started.
        activity.shouldDismissKeyguard = true
        val intent = Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(
                "play_queue_key",
                activity.intent.getStringExtra("play_queue_key")
            )
            putExtra("key_is_background", true)
            putExtra("key_link_type", LinkType.STREAM)
        }
        activity.startActivity(intent)
    }
}
