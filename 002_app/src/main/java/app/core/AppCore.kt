package app.core

import android.app.Application

object AppCore {

    /** Gives a module the application it runs in. */
    interface AppAccessor {
        fun getApp(): Application
    }
}
