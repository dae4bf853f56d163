/*
 * Declares how code obtains a shared ViewModelProvider, looked up at runtime through the AppJoint
 * service registry.
 */
package app.injection

import androidx.lifecycle.ViewModelProvider
import io.github.prototypez.appjoint.AppJoint

interface ViewModelProviderHost {
    val viewModelProvider:ViewModelProvider

    companion object{
        fun locate(): ViewModelProviderHost = AppJoint.service(ViewModelProviderHost::class.java)
    }
}
