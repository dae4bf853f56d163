/*
 * Exposes an on/off flag; callers read it through implLazy.value, which is resolved via AppJoint
 * on first access.
 */
package app.tracking2

import io.github.prototypez.appjoint.AppJoint

interface LanvoTixEnabledCheck {
    val isEnabled: Boolean

    companion object {
        val implLazy = lazy {
            AppJoint.service(LanvoTixEnabledCheck::class.java)
        }
    }
}
