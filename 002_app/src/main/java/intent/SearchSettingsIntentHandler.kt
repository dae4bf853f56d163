/*
 * Opens SettingsActivity with a flag telling it to show the search-bar setting. It logs the click,
 * then clears the flag from the incoming intent.
 */
package intent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.AnalyticsSdk as Analytics
import app.router.IntentHandler
import androidx.fragment.app.FragmentManager
import org.schabi.newpipe.settings.SettingsActivity

class SearchSettingsIntentHandler : IntentHandler {
    override fun handle(context: Context, fragmentManager: FragmentManager, intent: Intent) {
        // The new intent carries the same key as the incoming one, set to true, so the flag
        // reaches the settings screen.
        val bundle = Bundle().apply {
            putBoolean(
                "key_open_search_bar_setting",
                true
            )
        }
        val intent1 = Intent(context, SettingsActivity::class.java)
            .putExtras(bundle)
        context.startActivity(intent1)
        Analytics.log("quick_search", "type" to "setting")
        // Removal from the incoming intent keeps canHandle from firing again on it.
        intent.removeExtra("key_open_search_bar_setting")
    }

    override fun canHandle(intent: Intent): Boolean = intent.hasExtra("key_open_search_bar_setting")
}
