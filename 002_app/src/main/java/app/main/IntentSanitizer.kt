/*
 * Logs an incoming intent's action and categories, then passes the intent to the transmit helper.
 * Every throwable is caught and logged, so this function never throws. Intents without extras
 * return before anything is logged.
 */
package app.main

import android.content.Intent
import android.os.Build
import logging.Logger
import lanvotix.LanvoTixTransmitManager
import java.io.InvalidClassException

fun sanitizeIntent(intent: Intent?) {
    if (intent == null || intent.extras == null) {
        return
    }
    val action = intent.action
    val categories = intent.categories
    Logger.instance.logMessage("Intent action:$action,categories:" + categories?.toString())
    try {
        LanvoTixTransmitManager.helper.fromIntent(intent)
    } catch (e: InvalidClassException) {
        Logger.instance.logThrowable(e)
        // On API levels below 24, an InvalidClassException makes the code clear the intent's
        // private mExtras field by reflection. If that reflection fails, the error is only logged.
        if (Build.VERSION.SDK_INT < 24) {
            // Drop the extras that can no longer be read
            try {
                val extrasField = intent.javaClass.getDeclaredField("mExtras")
                extrasField.isAccessible = true
                extrasField[intent] = null
            } catch (error: Throwable) {
                Logger.instance.logThrowable(error)
            }
        }
    } catch (e: Throwable) {
        Logger.instance.logThrowable(e)
    }

}
