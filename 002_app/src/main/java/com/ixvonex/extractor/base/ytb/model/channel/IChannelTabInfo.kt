/*
 * One channel tab: selected state, page and api urls, owning channel, title, type and request
 * params.
 */
package com.ixvonex.extractor.base.ytb.model.channel

interface IChannelTabInfo {
    var isSelected: Boolean
    var url: String
    var apiUrl: String
    var channelId: String
    var channelUrl: String
    var title: String
    var tabType: String
    var params: String
    var clickTrackingParams: String
}
