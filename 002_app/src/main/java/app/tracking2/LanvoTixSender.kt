/*
 * Sends tracking events through an implementation found lazily via AppJoint; only trackEvent has a
 * static wrapper, so canTrack must be called on implLazy.value.
 */
package app.tracking2

import android.content.Context
import androidx.fragment.app.FragmentManager
import io.github.prototypez.appjoint.AppJoint
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

interface LanvoTixSender {

    fun trackEvent(context: Context?, lanvoTixTransmit: ILanvoTixTransmit)

    fun canTrack(fragmentManager: FragmentManager, lanvoTixTransmit: ILanvoTixTransmit): Boolean

    companion object {
        val implLazy = lazy {
            AppJoint.service(LanvoTixSender::class.java)
        }

        fun trackEvent(context: Context?, lanvoTixTransmit: ILanvoTixTransmit) {
            // A null context is passed through unchanged to the implementation.
            implLazy.value?.trackEvent(context, lanvoTixTransmit)
        }
    }
}
