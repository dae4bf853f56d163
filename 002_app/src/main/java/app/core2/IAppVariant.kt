/*
 * Describes the build variant, channel and premium state; getInstance resolves it via AppJoint,
 * while initialChannel is fetched once when the companion initializes.
 */
package app.core2

import app.config3.ConfigSource
import app.config3.KeyValueStore
import io.github.prototypez.appjoint.AppJoint

interface IAppVariant {

    fun getVariantName(): String

    fun isDebugBuild(): Boolean

    fun getChannelName(): String

    fun clearCache()

    fun isPremium(): Boolean

    companion object {

        var initialChannel: KeyValueStore = ConfigSource.getConfig( "initial_channel")

        fun getInstance(): IAppVariant = AppJoint.service(IAppVariant::class.java)
    }
}
