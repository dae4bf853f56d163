/*
 * Stores two resource hot-fix version numbers, the current one and the newest one, as longs in the
 * private "resource.pre" SharedPreferences file. Every accessor is synchronized on this object.
 * Getters return 0 and setters do nothing when the preferences are unavailable.
 */
package com.ixvonex.extractor.host.nongp.resource

import android.content.Context
import android.content.SharedPreferences
import com.ixvonex.extractor.host.nongp.NonGpApplication

object ResourceSpHelper {
    /**
     * Evaluated only once: if the application context is still null on first access, null is
     * cached and the store stays unavailable.
     */
    private val preferences: SharedPreferences? by lazy {
        NonGpApplication.context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    @Synchronized
    fun getFileCurrentVersion(): Long {
        return preferences?.getLong("current_resource_hotfix", 0) ?: 0
    }

    @JvmStatic
    @Synchronized
    fun getFileNewestVersion(): Long {
        return preferences?.getLong("r_resource_hotfix", 0) ?: 0
    }

    @JvmStatic
    @Synchronized
    fun setFileCurrentVersion(ver: Long) {
        preferences?.edit()?.putLong("current_resource_hotfix", ver)?.apply()
    }

    @JvmStatic
    @Synchronized
    fun setFileNewestVersion(ver: Long) {
        preferences?.edit()?.putLong("r_resource_hotfix", ver)?.apply()
    }

    const val FILE_NAME = "resource.pre"
}
