/*
 * Pairs a sort title with its tab entries, both starting empty so an unfilled instance is still
 * readable.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.channel

import com.ixvonex.extractor.base.ytb.model.channel.IChannelSortInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo

import java.util.ArrayList

class ChannelSortInfo : IChannelSortInfo {
    override var title: String = ""
    override var item: List<IChannelTabInfo> = ArrayList()

}
