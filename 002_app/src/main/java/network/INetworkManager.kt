package network

import io.github.prototypez.appjoint.AppJoint

/**
 * Network manager
 */
interface INetworkManager {
    /**
     * Returns an instance of [clazz].
     */
    fun <T> getService(clazz: Class<T>): T

    /**
     * Lookups go through AppJoint, so each call resolves the registered implementation anew.
     */
    companion object {
        /**
         * Retrieves the network manager
         */
        fun getNetworkManager(): INetworkManager = AppJoint.service(INetworkManager::class.java)
    }
}
