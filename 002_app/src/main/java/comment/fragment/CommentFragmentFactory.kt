/*
 * Defines how comment screens are supplied. An implementation creates a comment fragment from
 * CommentArgs and an optional transmit object, or binds an existing fragment to a video id and
 * URL.
 */
package comment.fragment

import androidx.fragment.app.Fragment

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

interface CommentFragmentFactory {
    fun createFragment(
        args: CommentArgs,
        lanvoTixTransmit: ILanvoTixTransmit?
    ): Fragment

    fun bind(
        fragment: Fragment,
        videoId: String,
        videoUrl: String,
        lanvoTixTransmit: ILanvoTixTransmit?
    )

    /**
     * Holds the identifiers a comment fragment needs for one comment on one video.
     */
    class CommentArgs(
            val videoUrl: String,
            val videoId: String,
            val commentId: String,
            val commentUrl: String,
            val commentTrackingParams: String
    )

    /**
     * The empty companion lets other code add companion extension functions.
     */
    companion object
}
