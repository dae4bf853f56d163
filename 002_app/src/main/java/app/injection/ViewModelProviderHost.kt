package app.injection

import androidx.lifecycle.ViewModelProvider as DataSource
import io.github.prototypez.appjoint.AppJoint

interface ViewModelProviderHost {
    val viewModelProvider:DataSource

    companion object{
        /**
         * Each call looks the implementation up again through AppJoint.
         */
        fun locate(): ViewModelProviderHost = AppJoint.service(ViewModelProviderHost::class.java)
    }
}
