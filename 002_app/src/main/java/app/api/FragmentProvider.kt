/*
 * Declares a service contract for naming and creating fragments by id, with the companion's
 * getName forwarding to the AppJoint-resolved implementation.
 */
package app.api

import androidx.fragment.app.Fragment
import io.github.prototypez.appjoint.AppJoint

interface FragmentProvider {
    fun getName(): String

    fun getFragmentClass(): Class<out Fragment>

    fun createFragment(id: String): Fragment

    companion object {
        fun getName(): String = AppJoint.service(FragmentProvider::class.java).getName()
    }
}
