/*
 * Supplies a nullable device id; AppApplication fetches an implementation through AppJoint.
 */
package app.bootstrap

interface DeviceIdProvider {

    companion object {
    }

    fun getDeviceId(): String?
}
