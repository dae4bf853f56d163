/*
 * Channel page, extending the channel item with a banner, a mutable video list, a more-video flag
 * and a feed URL.
 */
package com.ixvonex.extractor.base.ytb.model

interface IChannelInfo : IChannelItem {
    var banner: String
    var hasMoreVideo: Boolean
    var videoList: MutableList<IVideoItem>
    var feedUrl: String
}
