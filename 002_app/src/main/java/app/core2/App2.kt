/*
 * Application that publishes itself through the static app property and accessor, then starts
 * background loading of the language and country lists that LocaleUtil checks against.
 */
package app.core2

import android.app.Application
import logging.Logger
import java.lang.reflect.InvocationTargetException

class App2 : Application() {

    companion object {
        /**
         * Reading app before onCreate runs throws UninitializedPropertyAccessException, and so
         * does the accessor, which reads it at call time.
         */
        lateinit var app: Application
            private set

        /** The application, for helpers that take an [app.core.AppCore.AppAccessor]. */
        val accessor = object : app.core.AppCore.AppAccessor { override fun getApp() = app }
    }

    override fun onCreate() {
        super.onCreate()
        // The ActivityThread reflection is tried only when applicationContext is not an
        // Application; if that also yields null, startup throws.
        app = (applicationContext as? Application)
            ?: getAppViaReflect()
                    ?: throw NullPointerException("u should init first")
        LanguageList.loadLanguages()
        CountryList.loadCountries()
    }
    private fun getAppViaReflect(): Application? {
        return try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
            // A null result throws NullPointerException, which none of the catch blocks below
            // handle.
            val app = activityThreadClass.getMethod("getApplication").invoke(activityThread) ?: throw NullPointerException("u should init first")
            return app as Application
        } catch (e: NoSuchMethodException) {
            Logger.instance.logException(e)
            null
        } catch (e: IllegalAccessException) {
            Logger.instance.logException(e)
            null
        } catch (e: ClassNotFoundException) {
            Logger.instance.logException(e)
            null
        } catch (e: InvocationTargetException) {
            Logger.instance.logException(e)
            null
        }
    }
}
