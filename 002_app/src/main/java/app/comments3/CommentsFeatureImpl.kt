/*
 * Supplies the comment fragment and opens links from it. createFragment builds a
 * NotificationCommentsFragment from the args, and bind passes a url and title to ChannelOpener on
 * the hosting activity's fragment manager.
 */
package app.comments3

import androidx.fragment.app.Fragment
import navigation.ChannelOpener
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import comment.fragment.CommentFragmentFactory
import comment.fragment.CommentFragmentFactory.CommentArgs
import org.schabi.newpipe.comment.notification.NotificationCommentsFragment
import org.schabi.newpipe.extractor.ServiceList

class CommentsFeatureImpl : CommentFragmentFactory {

    /**
     * The transmit argument is ignored here.
     */
    override fun createFragment(
        params: CommentArgs,
        transmit: ILanvoTixTransmit?
    ): Fragment = NotificationCommentsFragment.newInstance(params)

    override fun bind(
        fragment: Fragment,
        url: String,
        title: String,
        transmit: ILanvoTixTransmit?
    ) {
        // When the fragment has no activity, nothing is opened.
        fragment.activity?.supportFragmentManager?.let {
            // The service id comes from the YouTube service entry; with a transmit the tapped url
            // opens as a video.
            ChannelOpener.open(
                fm = it,
                service = ServiceList.YouTube.serviceId,
                url = url,
                name = title,
                extras = transmit
            )
        }
    }
}
