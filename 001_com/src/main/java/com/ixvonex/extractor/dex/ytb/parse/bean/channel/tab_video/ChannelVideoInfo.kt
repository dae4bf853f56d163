/*
 * Holds a parsed videos-tab result: a more-pages flag, a sort value, filter tabs and video items,
 * all settable and starting empty.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_video

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelSortInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_video.IChannelVideoInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelSortInfo

class ChannelVideoInfo : IChannelVideoInfo {
    /**
     * Stays false unless set, so an unfilled result reports no further videos.
     */
    override var hasMoreVideos: Boolean = false

    override var sort: IChannelSortInfo = ChannelSortInfo()

    override var filter: List<IChannelTabInfo> = ArrayList()

    override var itemList: List<IVideoItem> = ArrayList()


}
