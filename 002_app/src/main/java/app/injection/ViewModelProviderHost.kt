package app.injection

import app.lifecycle2.DataSource
import appjoint.AppJoint

interface ViewModelProviderHost {
    val viewModelProvider:DataSource

    companion object{
        /**
         * Each call looks the implementation up again through AppJoint.
         */
        fun locate(): ViewModelProviderHost = AppJoint.service(ViewModelProviderHost::class.java)
    }
}
