/*
 * Declares the contract for a push service and a companion locator that looks up its
 * implementation in AppJoint's service registry and casts it to PushManager.
 */
package app.binding.common

import io.github.prototypez.appjoint.AppJoint

public interface PushManager {

    public fun isRunning(): Boolean

    public fun setSwitch(isOpen: Boolean)

    public fun reset()

    public fun unregister()

    public fun isSupported(): Boolean

    public fun start()

    public fun stop()

    public fun refresh()

    public fun setAlias(alias: String)

    public fun setEnabled(isEnabled: Boolean)

    public companion object PushManagerLocator {

        public fun getService(): PushManager {
            val pushManager = AppJoint.service(PushManager::class.java) as PushManager
            return pushManager
        }
    }
}
