/*
 * Forwards a tracking transmit object to the implementation AppJoint registers for this interface.
 */
package app.tracking2

import io.github.prototypez.appjoint.AppJoint
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

interface LanvoTixAttacher {

    fun attachTransmit(iLanvoTixTransmit: ILanvoTixTransmit)

    companion object {
        // The lookup runs on the first attachTransmit call and is cached for later calls.
        private val implLazy = lazy {
            AppJoint.service(LanvoTixAttacher::class.java)
        }

        fun attachTransmit(iLanvoTixTransmit: ILanvoTixTransmit) {
            implLazy.value.attachTransmit(iLanvoTixTransmit)
        }
    }
}
