/*
 * Supplies an Activity class; the companion forwards to whatever ActivityProvider AppJoint
 * resolves, on each call.
 */
package app.core2

import android.app.Activity
import io.github.prototypez.appjoint.AppJoint

interface ActivityProvider {

    fun getActivityClass(): Class<out Activity>

    companion object {
        fun getActivityClass(): Class<out Activity> {
            return AppJoint.service(ActivityProvider::class.java).getActivityClass()
        }
    }
}
