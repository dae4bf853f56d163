package app.launch

import android.content.Intent
import app.analytics.ConfigProvider
import base.IntentHost

/**
 * A named, switchable handler told of the launch activity's start and resume and of the launch
 * intent and those that follow it (the open_app and draw_app timers).
 */
interface LaunchHandler : ConfigProvider, IntentHost {
    fun onStart()

    fun onResume()

    fun onIntent(intent: Intent?)

    fun onIntentChanged(intent: Intent?, previousIntent: Intent?)
}
