/*
 * Exposes a mutable enabled flag, with the implementation fetched from AppJoint once, on first
 * access.
 */
package app.api

import io.github.prototypez.appjoint.AppJoint

interface PlayerSettings {

    var isEnabled: Boolean

    companion object {
        val settings: PlayerSettings by lazy { AppJoint.service(PlayerSettings::class.java) }
    }
}
