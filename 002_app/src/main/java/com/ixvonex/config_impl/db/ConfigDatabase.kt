package com.ixvonex.config_impl.db

import app.config5.ConfigSectionDao
import app.core.BaseApplication
import p1.a
import w1.h

abstract class ConfigDatabase : h() {

    abstract val configDao: ConfigSectionDao

    companion object {

        @JvmField
        val instanceHolder = lazy {
            // The !! throws if BaseApplication has no instance yet.
            val builder = a.a_2.a(BaseApplication.getInstance()!!, ConfigDatabase::class.java, "Config.db")
            builder.h_3 = true
            builder.a()
        }
    }
}
