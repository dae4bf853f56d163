/*
 * Dispatches an incoming intent to a fixed list of four handlers.
 */
package app.router

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import intent.LinkIntentHandler
import intent.NotificationIntentHandler
import intent.SearchIntentHandler
import intent.SearchSettingsIntentHandler

object IntentRouter {
    private val handlers: List<IntentHandler> = listOf(
        LinkIntentHandler(),
        SearchIntentHandler(),
        SearchSettingsIntentHandler(),
        NotificationIntentHandler()
    )

    fun route(context: Context, fragmentManager: FragmentManager, intent: Intent?) {
        if (intent == null) return
        // Every handler whose canHandle returns true runs, in list order, so one intent can be
        // handled more than once.
        handlers.forEach {
            if (it.canHandle(intent)) {
                it.handle(context, fragmentManager, intent)
            }
        }
    }
}
