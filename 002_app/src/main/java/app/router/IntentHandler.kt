package app.router

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager

/**
 * One kind of launch intent that IntentRouter hands on: canHandle picks it, handle opens its page.
 */
interface IntentHandler {
    fun canHandle(intent: Intent): Boolean

    fun handle(context: Context, fragmentManager: FragmentManager, intent: Intent)
}
