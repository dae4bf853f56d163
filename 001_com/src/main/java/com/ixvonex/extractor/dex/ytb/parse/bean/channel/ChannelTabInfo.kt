/*
 * Mutable IChannelTabInfo holder for one channel tab's ids, links, type and request values, with
 * every string starting empty.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.channel

import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo

class ChannelTabInfo : IChannelTabInfo {

    /**
     * Starts false and is never changed in this class, so callers must set it.
     */
    override var isSelected: Boolean = false
    override var url: String = ""
    override var apiUrl: String = ""
    override var channelId: String = ""
    override var channelUrl: String = ""
    override var title: String = ""
    override var tabType: String = ""
    override var params: String = ""
    override var clickTrackingParams: String = ""

}
