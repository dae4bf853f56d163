package app.service.api

import android.content.Context
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

interface LanvoTixTransmitter {
    companion object {
        /**
         * The lookup is deferred until the value is first read and then kept for the process.
         */
        private val resolverLazy = lazy {
            ym.a.a(LanvoTixTransmitter::class.java)
        }
    }

    fun ref(context: Context, iLanvoTixTransmit: ILanvoTixTransmit)

}
