package app.tracking2

import android.content.Context
import app.fragment.FragmentManager2
import app.joint.AppJoint
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

interface LanvoTixSender {

    fun trackEvent(context: Context?, lanvoTixTransmit: ILanvoTixTransmit)

    fun canTrack(fragmentManager: FragmentManager2, lanvoTixTransmit: ILanvoTixTransmit): Boolean

    companion object {
        /**
         * Looked up once on first use; later calls reuse the same service.
         */
        private val implLazy = lazy {
            AppJoint.getService(LanvoTixSender::class.java)
        }

        fun trackEvent(context: Context?, lanvoTixTransmit: ILanvoTixTransmit) {
            // The safe call means no event is sent when no implementation is found.
            implLazy.value?.trackEvent(context, lanvoTixTransmit)
        }
    }
}
