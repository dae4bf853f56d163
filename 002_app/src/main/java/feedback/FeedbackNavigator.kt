/*
 * Opens FeedbackActivity from the given context when the callback fires. The scene argument does
 * not change the target.
 */
package feedback

import android.content.Context
import android.content.Intent
import app.feedback.AppEnvironmentReporter
import app.feedback.EnvironmentReporter
import com.ixvonex.module.feedback_impl.page.FeedbackActivity
import ui.bridge.ContextCallback

class FeedbackNavigator : ContextCallback, Marker {
    /**
     * Defaults to an AppEnvironmentReporter and can be reassigned.
     */
    var feedbackProvider: EnvironmentReporter = AppEnvironmentReporter()

    override fun handle(activity: Context, scene: String) {
        activity.startActivity(Intent(activity, FeedbackActivity::class.java))
    }
}
