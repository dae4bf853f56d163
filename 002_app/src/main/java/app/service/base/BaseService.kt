package app.service.base

import android.content.Intent
import base.IntentHost

/**
 * What the main screen's activity offers the rest of the app: its start-up work, its name for
 * tracking, and the player flag.
 */
interface BaseService : IntentHost {
    val screenName: String

    /**
     * Runs once the page is created and bound.
     */
    fun onStartupInit()

    fun handleIntent(intent: Intent)

    fun handleIntentPair(intent: Intent, intent1: Intent?)

    fun setPlayerFlag(flag: Boolean)

    fun isPlayerFlag(): Boolean

    /**
     * Shows the pages again for the current intent.
     */
    fun reloadFragments()
}
