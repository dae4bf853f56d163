package app.analytics

import io.github.prototypez.appjoint.AppJoint

/**
 * Reports analytics ("LanvoTix") events: an action code with its parameters.
 */
interface LanvoTixManager {
    fun track(actionCode: String, value: Int, vararg pairs: Pair<String, String>)

    fun log(actionCode: String, vararg pairs: Pair<String, String>)

    companion object {
        @JvmStatic
        fun getInstance(): LanvoTixManager = AppJoint.service(LanvoTixManager::class.java)
    }
}
