package org.schabi.newpipe

import android.app.Application
import app.lifecycle2.currentApplication

/**
 * The running application, as the player and background-play parts reach it.
 */
object App {
    @JvmStatic
    fun getApp(): Application = currentApplication

    /** True while a player's video surface is put aside and the player goes on without it. */
    @JvmStatic
    var playerSurfaceSuspended = false
}
