/*
 * Mutable holder for one guide channel entry. Only the override members belong to
 * IGuideChannelItem; isSubscribed, the counts and the subscribe and unsubscribe fields are
 * reachable only through this concrete class.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IGuideChannelItem

class GuideChannelItem : IGuideChannelItem {
    override var hasNewContent: Boolean = false
    override var isLive: Boolean = false
    var isSubscribed: Boolean = false
    override var id: String = ""
    override var url = ""
    override var image = ""
    override var title = ""
    override var desc = ""
    override var contentType = "channelItem"

    var subscriberCount = ""
    var videoCount = ""

    var subscribeUrl = ""
    var subscribeParam = ""
    var subscribeClickParams = ""

    var unsubscribeUrl: String = ""
    var unsubscribeParam: String = ""
    var unsubscribeClickParams = ""
}
