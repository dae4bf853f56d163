/*
 * Holds a parsed result in settable properties: sort, filter tabs, items and shelves. Each starts
 * empty or default, so it can be read before anything is assigned.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_channel

import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelSortInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_channel.IChannelChannelInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelSortInfo

class ChannelChannelInfo : IChannelChannelInfo {

    override var sort: IChannelSortInfo = ChannelSortInfo()

    /**
     * Declared as a read-only List, so its contents change by assigning a new list.
     */
    override var filter: List<IChannelTabInfo> = ArrayList()

    override var itemList: List<IChannelItem> = ArrayList()
    override var shelfList: List<IChannelShelfInfo> = ArrayList()


}
