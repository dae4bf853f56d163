/*
 * A service interface whose implementation AppJoint looks up on the first resolve(). The
 * companion's static state returns that same instance, unlike the member Int state.
 */
package app.service.api

import io.github.prototypez.appjoint.AppJoint

interface BuriedService {
    companion object {
        private val serviceLazy = lazy {
            AppJoint.service(BuriedService::class.java)
        }

        fun resolve(): BuriedService {
            return serviceLazy.value
        }

        @JvmStatic
        val state: BuriedService
            get() = resolve()
    }

    val state: Int

    fun reset()

    val count: Int

}
