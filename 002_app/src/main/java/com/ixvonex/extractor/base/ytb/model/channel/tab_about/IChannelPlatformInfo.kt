/*
 * One linked platform on a channel's about tab: title, image and link.
 */
package com.ixvonex.extractor.base.ytb.model.channel.tab_about

interface IChannelPlatformInfo {
    var title: String
    var image: String
    var link: String
}
