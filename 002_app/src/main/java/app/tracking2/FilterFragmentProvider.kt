/*
 * Exposes a ControllerService through an AppJoint-registered implementation; the inline companion
 * helper repeats the service lookup on every call.
 */
package app.tracking2

import io.github.prototypez.appjoint.AppJoint

interface FilterFragmentProvider {
    fun getFilterFragment(): ControllerService

    companion object {
        inline fun getFilterFragment(): ControllerService {
            return AppJoint.service(FilterFragmentProvider::class.java).getFilterFragment()
        }
    }
}
