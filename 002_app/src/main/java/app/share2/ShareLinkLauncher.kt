/*
 * Shares a link by building a LinkShareFragment from the title, URL and tracking transmit, then
 * showing it through showInStack without passing a fragment manager.
 */
package app.share2

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import app.tracking2.ShareLinkSender
import share.link.LinkShareFragment

internal class ShareLinkLauncher : ShareLinkSender {
    override fun shareLink(
        shareTitle: String,
        linkUrl: String,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        LinkShareFragment.newInstance(shareTitle, linkUrl, lanvoTixTransmit).showInStack()
    }
}
