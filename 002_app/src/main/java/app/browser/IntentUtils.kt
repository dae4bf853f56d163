/*
 * Reports whether at least one activity on the device matches an intent, treating a null query
 * result the same as no match.
 */
package app.browser

import android.content.Context
import android.content.Intent

object IntentUtils {
    @JvmStatic
    fun canResolveIntent(context: Context, intent: Intent): Boolean {
        val resolveInfo = context.packageManager.queryIntentActivities(intent, 1)
        return !resolveInfo.isNullOrEmpty()
    }
}
