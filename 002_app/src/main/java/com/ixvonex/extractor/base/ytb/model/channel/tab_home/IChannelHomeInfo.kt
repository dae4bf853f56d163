/*
 * A channel's home tab, itself a channel item, adding a banner string, the channel's tab list and
 * its shelves.
 */
package com.ixvonex.extractor.base.ytb.model.channel.tab_home

import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo

interface IChannelHomeInfo : IChannelItem {
    var banner: String
    var tabList: List<IChannelTabInfo>
    var shelfList: List<IChannelShelfInfo>
}
