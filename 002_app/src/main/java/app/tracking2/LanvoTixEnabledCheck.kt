package app.tracking2

import app.joint.AppJoint

interface LanvoTixEnabledCheck {
    val isEnabled: Boolean

    companion object {
        /**
         * Looked up once, on first access only.
         */
        private val implLazy = lazy {
            AppJoint.getService(LanvoTixEnabledCheck::class.java)
        }
    }
}
