package share

import app.tracking2.ShareLinkSender
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

/**
 * Shares a link through the registered link-share page; also the link share page's model.
 */
class ShareHelper {
    companion object {
        @JvmStatic
        fun share(shareTitle: String, linkUrl: String, transmit: ILanvoTixTransmit) =
            ShareLinkSender.shareLink(shareTitle, linkUrl, transmit)
    }
}
