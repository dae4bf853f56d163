/*
 * The channels tab of a channel page: one sort choice, a list of filter tabs, the listed channel
 * items, and its shelves.
 */
package com.ixvonex.extractor.base.ytb.model.channel.tab_channel

import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelSortInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo

interface IChannelChannelInfo {
    var sort: IChannelSortInfo
    var filter: List<IChannelTabInfo>
    var itemList: List<IChannelItem>
    var shelfList: List<IChannelShelfInfo>
}
