/*
 * Declares lookup of JSON configuration values by group and key, plus adding and removing change
 * listeners that receive two strings.
 */
package app.config

import com.google.gson.JsonElement
import io.github.prototypez.appjoint.AppJoint

interface ConfigCenter {
    fun getConfig(group: String, key: String): JsonElement?
    fun addListener(
        group: String,
        key: String,
        listener: (String, String) -> Unit
    )

    fun removeListener(
        group: String,
        key: String,
        listener: (String, String) -> Unit
    )

    companion object {
        // Unlike AppModule, no lazy cache is kept here, so every call asks AppJoint for the
        // service again.
        fun getInstance(): ConfigCenter = AppJoint.service(ConfigCenter::class.java)
    }
}
