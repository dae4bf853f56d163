/*
 * Exposes read-only getters for stored device, session, user, install and update times, and locale
 * data. Callers get the implementation through getReader, which asks AppJoint for the registered
 * service.
 */
package app.activation2

import io.github.prototypez.appjoint.AppJoint

interface ISpActivationDataReader {
    fun getDeviceId(): String
    fun getSessionToken(): String
    fun getUserId(): String
    fun getAdId(): String
    fun getInstallTime(): Long
    fun getUpdateTime(): Long
    fun getLastActiveTime(): Long
    fun isNewUser(): Boolean
    fun isPremium(): Boolean
    fun getReferrer(): String
    fun getChannel(): String
    fun getCountry(): String
    fun getLocale(): String
    fun getAppVersion(): String

    companion object {
        fun getReader(): ISpActivationDataReader {
            return AppJoint.service(ISpActivationDataReader::class.java)
        }
    }
}
