/*
 * Gives a host name and id; getManager resolves the implementation through AppJoint on each call.
 */
package app.core2

import io.github.prototypez.appjoint.AppJoint

interface IAppHostManager {

    fun getHostName(): String

    fun getHostId(): String

    companion object {
        fun getManager(): IAppHostManager {
            return AppJoint.service(IAppHostManager::class.java)
        }
    }
}
