/*
 * Holds what a share page's parent needs: an optional picture uri, an optional transmit object,
 * ad-block sequence and content configs, and an init step.
 */
package app.tabs2

import android.net.Uri
import app.remoteconfig.AdBlockContentConfig
import app.remoteconfig.AdBlockSequenceConfig
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

interface ParentShareViewModel {
    val uri: Uri?

    val transmit: ILanvoTixTransmit?

    /**
     * Despite the name, it is an AdBlockSequenceConfig.
     */
    val lanvoTixConfig: AdBlockSequenceConfig

    val contentConfig: AdBlockContentConfig

    fun init()
}
