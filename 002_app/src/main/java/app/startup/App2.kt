/*
 * Sets up an application whose onCreate schedules a task on the main thread five seconds later.
 * That task launches a coroutine on the IO dispatcher to log app environment details, and it
 * catches any exception and logs it.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.feedback.AppEnvironmentReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

class App2 : Application() {
    override fun onCreate() {
        super.onCreate()
        val  app=applicationContext as? Application


        val handler = Handler(Looper.getMainLooper())
        // The 5000 is in milliseconds, and the runnable runs on the main looper, which is why the
        // reporting itself is moved to IO.
        handler.postDelayed(DelayedInit(this), 5000)
    }


    /**
     * Nested rather than inner, so it reaches the application only through the App2 passed in.
     */
    class DelayedInit(private val app:App2) : Runnable {
        override fun run() {
            // GlobalScope ties this work to no lifecycle, so it runs until it finishes.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val     appEnvironmentReporter = AppEnvironmentReporter()
                    appEnvironmentReporter.logAppEnvironment(app.applicationContext)
                } catch (e: Exception) {
                    Logger.instance.log(e)
                }
            }
        }
    }
}
