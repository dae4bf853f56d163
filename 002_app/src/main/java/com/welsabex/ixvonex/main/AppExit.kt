package com.welsabex.ixvonex.main

import app.lifecycle.ActivityTracker

/**
 * Leaves the app: every activity still open is finished.
 */
object AppExit {
    fun exit() {
        ActivityTracker.createdActivities.toList().forEach { it.finish() }
    }
}
