/*
 * Mutable holder for one channel entry: display text, counts kept as strings, and the URLs and
 * parameters for subscribing and unsubscribing. Every field starts empty or false, so a parser
 * fills only what it finds.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IChannelItem

class ChannelItem : IBaseItem, IChannelItem {
    override var image = ""
    override var title = ""
    override var desc = ""
    override var subscriberCount = ""
    override var videoCount = ""

    /**
     * Defaults to "channel", unlike GuideChannelItem's "channelItem".
     */
    override var contentType = "channel"

    override var subscribeUrl = ""
    override var subscribeParam = ""
    override var subscribeClickParams = ""

    override var unsubscribeUrl: String = ""
    override var unsubscribeParam: String = ""
    override var unsubscribeClickParams = ""

    override var isSubscribed = false
    override var id: String = ""
    override var url: String = ""
}
