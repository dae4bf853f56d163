package app.service.api

import android.content.Context
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import io.github.prototypez.appjoint.AppJoint

/**
 * The implementation is looked up through AppJoint only when resolverLazy's value is first read.
 * init accepts a nullable context.
 */
interface LanvoTixTransmitter {
    companion object {
        val resolverLazy = lazy {
            AppJoint.service(LanvoTixTransmitter::class.java)
        }
    }

    fun init(context: Context?, iLanvoTixTransmit: ILanvoTixTransmit)

}
