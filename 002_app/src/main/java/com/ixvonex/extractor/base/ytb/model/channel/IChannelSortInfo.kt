/*
 * A titled sort choice holding the channel tabs it offers.
 */
package com.ixvonex.extractor.base.ytb.model.channel

interface IChannelSortInfo {
    var title: String
    var item: List<IChannelTabInfo>
}
