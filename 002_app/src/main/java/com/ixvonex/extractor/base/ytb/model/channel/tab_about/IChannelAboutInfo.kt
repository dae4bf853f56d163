/*
 * A channel's about tab: description, join date, view count and platform links.
 */
package com.ixvonex.extractor.base.ytb.model.channel.tab_about

interface IChannelAboutInfo {
    var desc: String
    var joinedDate: String
    var viewCount: String
    var platformList: List<IChannelPlatformInfo>
}
