/*
 * Stores the application context in a static field, then runs the startup initializer in a
 * background coroutine.
 */
package com.ixvonex.extractor.host.common

import android.app.Application
import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import startup.AppInitializer

class CommonApplication  : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before the launch so that the coroutine and ITagHelper's asset reading find a
        // non-null context.
        context =applicationContext
        GlobalScope.launch {
            context?.run {
               AppInitializer.getInstance().initialize(this)
            }

        }
    }

    companion object {

        var context: Context? = null
    }
}
