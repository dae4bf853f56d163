package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IGuideChannelItem

/**
 * Holds the same subscribe fields as ChannelItem but as plain properties, not interface overrides.
 */
class GuideChannelItem : IGuideChannelItem {
    var hasNewContent: Boolean = false
    var isLive: Boolean = false
    var isSubscribed: Boolean = false
    var id: String = ""
    var url = ""
    var image = ""
    var title = ""
    var desc = ""
    var contentType = "channelItem"

    var subscriberCount = ""
    var videoCount = ""

    var subscribeUrl = ""
    var subscribeParam = ""
    var subscribeClickParams = ""

    var unsubscribeUrl: String = ""
    var unsubscribeParam: String = ""
    var unsubscribeClickParams = ""
}
