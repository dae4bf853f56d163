/*
 * Opens search with the query and service id from the intent. The tracking transmit comes from the
 * intent, or a fallback labelled "unknown" is created. A quick-search click is logged, then the
 * search extras are cleared so the intent is not handled again.
 */
package intent

import android.content.Context
import android.content.Intent
import analytics.AnalyticsSdk as Analytics
import app.router.IntentHandler
import lanvotix.LanvoTixTransmitManager
import androidx.fragment.app.FragmentManager
import navigation.ChannelOpener

class SearchIntentHandler : IntentHandler {
    override fun handle(context: Context, fragmentManager: FragmentManager, intent: Intent) {
        // A missing query becomes an empty string, so search still opens.
        val search = intent.getStringExtra("key_search_string") ?: ""
        val service = intent.getIntExtra("key_service_id", 0)
        val lanvoTixTransmit = LanvoTixTransmitManager.helper.fromIntent(intent)
            ?: LanvoTixTransmitManager.helper.createTransmit("unknown", "unknown")
        ChannelOpener.openSearch(
            fragmentManager = fragmentManager,
            query = search,
            lanvoTixTransmit = lanvoTixTransmit
        )
        // The transmit is read from the intent again, not taken from the local variable. So the
        // fallback, whose from is "unknown", never counts as a quick-search click.
        if (LanvoTixTransmitManager.helper.fromIntent(intent)?.getFrom() == "quick_search") {
            Analytics.log("quick_search", "type" to "click")
        }
        // Removing key_open_search makes canHandle false from now on.
        intent.run {
            removeExtra("key_open_search")
            removeExtra("key_search_string")
        }
    }

    override fun canHandle(intent: Intent): Boolean = intent.hasExtra("key_open_search")
}
