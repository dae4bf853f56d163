package app.comments3

import androidx.fragment.app.Fragment
import app.navigation.ChannelOpener
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import comment.fragment.CommentFragmentFactory
import comment.fragment.CommentFragmentFactory.CommentArgs
import org.schabi.newpipe.comment.notification.NotificationCommentsFragment
import org.schabi.newpipe.extractor.ServiceList

/**
 * Supplies the comment screen and routes channel taps from it to the channel page.
 */
class CommentsFeatureImpl : CommentFragmentFactory {

    override fun createFragment(
        params: CommentArgs,
        transmit: ILanvoTixTransmit
    ): Fragment = NotificationCommentsFragment.newInstance(params)

    override fun bind(
        fragment: Fragment,
        url: String,
        title: String,
        transmit: ILanvoTixTransmit
    ) {
        // Does nothing when the fragment is detached, since there is no activity or fragment
        // manager to open the channel with.
        fragment.activity?.supportFragmentManager?.let {
            // The service URL comes from the YouTube service entry, while the tapped URL is passed
            // as the channel.
            ChannelOpener.open(
                fragmentManager = it,
                url = ServiceList.YouTube.g(),
                channelUrl = url,
                name = title,
                transmit = transmit
            )
        }
    }
}
