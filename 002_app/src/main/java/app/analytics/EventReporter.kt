package app.analytics

import io.github.prototypez.appjoint.AppJoint

/**
 * Takes the app's version, country and content function, which every later event carries.
 */
interface EventReporter {
    fun report(version: String?, versionCode: String?, country: String?, contentFunction: String?)

    companion object {
        /**
         * The app-start report, through the analytics module when it is there.
         */
        fun appStart(version: String?, versionCode: String?, country: String?, contentFunction: String?) {
            AppJoint.service(EventReporter::class.java)?.report(version, versionCode, country, contentFunction)
        }
    }
}
