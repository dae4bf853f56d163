package com.ixvonex.buried_point_impl.transmit.db

import app2.App2
import p1.a
import app.lanvotix.TransmitDao
import w1.h

abstract class TransmitDatabase : h() {

    abstract val transmitDao: TransmitDao

    companion object {

        @JvmField
        val instanceHolder = lazy {
            // The !! throws if App2.baseContext is not yet set when this is first read.
            val builder = a.a_2.a(App2.baseContext!!, TransmitDatabase::class.java, "LanvoTixTransmit.db")
            builder.h_3 = true
            builder.a()
        }

        @JvmStatic
        val instance: TransmitDatabase
            get() = instanceHolder.value
    }
}
