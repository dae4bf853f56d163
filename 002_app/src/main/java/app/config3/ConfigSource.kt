/*
 * Looks up a KeyValueStore by id; the companion resolves the ConfigSource implementation through
 * AppJoint on every call.
 */
package app.config3

import io.github.prototypez.appjoint.AppJoint

/**
 * 配置模块的获取入口
 *
 */

interface ConfigSource {

    fun getConfig(id: String): KeyValueStore

    companion object {

        fun getConfig(id: String): KeyValueStore = AppJoint.service(ConfigSource::class.java).getConfig(id)
    }
}
