package network

import io.github.prototypez.appjoint.AppJoint

/**
 * Makes the own server's API services (Retrofit interfaces).
 */
interface ServiceLocator {
    fun <T> getService(service: Class<T>): T

    companion object {
        @JvmStatic
        fun getInstance(): ServiceLocator = AppJoint.service(ServiceLocator::class.java)
    }
}
