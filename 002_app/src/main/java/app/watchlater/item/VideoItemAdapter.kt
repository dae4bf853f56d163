/*
 * Adapts a VideoItem2 to the extractor's IVideoItem interface so it can be passed into a
 * watch-later request. Each property is read from the video once, at construction, into its own
 * backing field. Later changes to the video are therefore not seen by the adapter, and writes to
 * the adapter do not reach the video.
 */
package app.watchlater.item

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.IVideoItemOption
import app.model2.VideoItem2

class VideoItemAdapter(val video: VideoItem2) : IVideoItem {

    /**
     * Fixed at zero and read-only, unlike the other properties.
     */
    override val startSeconds: Int = 0
    override var id: String = video.id
    override var url: String = video.url
    /**
     * Several names differ between the two models, such as thumbnailUrl to image and publishAt to
     * publishedAt.
     */
    override var image: String = video.thumbnailUrl
    override var title: String = video.title
    override var publishedAt: String = video.publishAt
    override var duration: String = video.duration
    override var viewCount: String = video.viewCount
    override var channelId: String = video.channelId
    override var channelUrl: String = video.channelUrl
    override var channelImage: String = video.channelIcon
    override var channelName: String = video.channelName
    override var isWatchLater: Boolean = video.isWatchLater
    override var watchLaterUrl: String = video.watchLaterUrl
    override var watchLaterTrackingParams: String = video.watchLaterTrackingParams
    override var watchLaterEndPoint: String = video.watchLaterEndPoint
    override var removeWatchLaterUrl: String = video.removeWatchLaterUrl
    override var removeWatchLaterTrackingParams: String = video.removeWatchLaterTrackingParams
    override var removeWatchLaterEndPoint: String = video.removeWatchLaterEndPoint
    /**
     * The playlist, desc and contentType fields have no VideoItem2 source and start empty.
     */
    override var playlistUrl: String = ""
    override var playlistTrackingParams: String = ""
    override var playlistEndPoint: String = ""
    override var isLive: Boolean = video.isLive
    override var percentWatched: Int = video.percentWatched
    override var desc: String = ""
    override var contentType: String = ""
    /**
     * Starts as an empty list with no options.
     */
    override var optionList: List<IVideoItemOption> = mutableListOf()


}
