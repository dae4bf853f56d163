/*
 * Forwards a share request, made up of a title, a link and a tracking transmit, to the
 * AppJoint-registered implementation, which is looked up on the first call and then cached by
 * lazy.
 */
package app.tracking2

import io.github.prototypez.appjoint.AppJoint
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

interface ShareLinkSender {
    fun shareLink(sharTitle: String, url: String, iLanvoTixTransmit: ILanvoTixTransmit)

    companion object {
        private val implLazy = lazy {
            AppJoint.service(ShareLinkSender::class.java)
        }

        fun shareLink(shareTitle: String, linkUrl: String, lanvoTixTransmit: ILanvoTixTransmit) {
            implLazy.value?.shareLink(shareTitle, linkUrl, lanvoTixTransmit)
        }
    }
}
