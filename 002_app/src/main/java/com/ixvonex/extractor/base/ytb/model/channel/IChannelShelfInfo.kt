/*
 * One shelf of a channel page: its titles, type and action strings, tracking params, links, browse
 * id and items.
 */
package com.ixvonex.extractor.base.ytb.model.channel

import com.ixvonex.extractor.base.ytb.model.IBaseItem

interface IChannelShelfInfo {
    var title: String
    var subTitle: String
    var infoType: String
    var actionType: String
    var clickTrackingParams: String
    var url: String
    var apiUrl: String
    var browseId: String
    var itemList: List<IBaseItem>
}
