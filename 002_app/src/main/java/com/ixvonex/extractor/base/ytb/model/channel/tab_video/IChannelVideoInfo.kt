/*
 * The videos tab of a channel page: whether more videos remain, its sort choice and filter tabs,
 * and the video items listed.
 */
package com.ixvonex.extractor.base.ytb.model.channel.tab_video

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelSortInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo

interface IChannelVideoInfo {
    var hasMoreVideos: Boolean
    var sort: IChannelSortInfo
    var filter: List<IChannelTabInfo>
    var itemList: List<IVideoItem>
}
