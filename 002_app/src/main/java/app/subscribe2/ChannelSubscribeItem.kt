/*
 * Adapts a video's detail data to the channel-item interface so the subscription bridge can act on
 * the channel. Every field is copied once, when the object is built, so later changes to the
 * detail data are not seen here.
 */
package app.subscribe2

import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy

internal class ChannelSubscribeItem constructor(private val videoDetail: VideoDetailDataProxy) :
    IChannelItem {
    override var subscriberCount: String = videoDetail.subscriberCount
    /**
     * The detail data has no video count, so this stays empty.
     */
    override var videoCount: String = ""
    override var isSubscribed: Boolean = videoDetail.isSubscribed
    override var subscribeUrl: String = videoDetail.subscribeUrl
    override var subscribeParam: String = videoDetail.subscribeParam
    override var subscribeClickParams: String = videoDetail.subscribeClickParams
    override var unsubscribeUrl: String = videoDetail.unsubscribeUrl
    override var unsubscribeParam: String = videoDetail.unsubscribeParam
    override var unsubscribeClickParams: String = videoDetail.unsubscribeClickParams
    /**
     * The channel's ID, not the video's, becomes the item ID.
     */
    override var id: String = videoDetail.channelId
    override var url: String = videoDetail.url
    override var image: String = videoDetail.image
    override var title: String = videoDetail.title
    override var desc: String = videoDetail.des
    /**
     * A fixed type tag that marks this object as a channel item.
     */
    override var contentType: String = "channelItem"
}
